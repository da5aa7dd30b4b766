// Stand-in for the maker's common library (com.founder.common, not served): DeviceUtils, platform-level and storage checks on android.os.Build.
package com.founder.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class DeviceUtils {

    private static boolean atLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    // API 16: View.SYSTEM_UI_FLAG_LAYOUT_STABLE and the other system UI layout flags.
    public static boolean isJellyBeanOrAbove() { return atLeast(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean isAtLeastJellyBean() { return atLeast(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean supportsLayoutStable() { return atLeast(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean isLayoutStableSupported() { return atLeast(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean supportsStableLayout() { return atLeast(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean canUseStableLayout() { return atLeast(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean canSetStableLayout() { return atLeast(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean isStableLayoutSupported() { return atLeast(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean supportStatusBarLayout() { return atLeast(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean isStatusBarResetSupported() { return atLeast(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean supportsStatusBarStyle() { return atLeast(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean canSetSystemUiVisibility() { return atLeast(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean supportsSystemUiFlags() { return atLeast(Build.VERSION_CODES.JELLY_BEAN); }
    public static boolean shouldShowStatusBar() { return atLeast(Build.VERSION_CODES.JELLY_BEAN); }

    // API 17: Activity.isDestroyed().
    public static boolean isJellyBeanMr1OrAbove() { return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean isApi17OrAbove() { return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean canCheckDestroyed() { return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean supportsDestroyedCheck() { return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean supportsIsDestroyed() { return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean isApiLevelSupported() { return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean isSpecialDevice() { return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR1); }
    public static boolean check() { return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR1); }

    // API 19: translucent status, immersive mode, WebView.evaluateJavascript, ImageReader.
    public static boolean isKitKatOrAbove() { return atLeast(Build.VERSION_CODES.KITKAT); }
    public static boolean isAtLeastKitKat() { return atLeast(Build.VERSION_CODES.KITKAT); }
    public static boolean supportsTranslucentStatus() { return atLeast(Build.VERSION_CODES.KITKAT); }
    public static boolean supportsImmersiveMode() { return atLeast(Build.VERSION_CODES.KITKAT); }
    public static boolean useLegacyFullscreen() { return !atLeast(Build.VERSION_CODES.KITKAT); }
    public static boolean supportsEvaluateJavascript() { return atLeast(Build.VERSION_CODES.KITKAT); }
    public static boolean isImageReaderSupported() { return atLeast(Build.VERSION_CODES.KITKAT); }

    // API 21: Window.setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, MediaProjection.
    public static boolean isLollipopOrLater() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isLollipopOrAbove() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isAboveLollipop() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isAtLeastLollipop() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean supportsStatusBarColor() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean canSetStatusBarColor() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean supportsSystemBarColor() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isStatusBarTintSupported() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean supportsTransparentStatusBar() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isTransparentStatusBarSupported() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean supportsTranslucentStatusBar() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isTranslucentStatusSupported() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isTranslucentSupported() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isImmersiveStatusBarSupported() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isScreenCaptureSupported() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }
    public static boolean isPlaceholderEnabled() { return atLeast(Build.VERSION_CODES.LOLLIPOP); }

    // API 23: View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and runtime permissions.
    public static boolean isMarshmallowOrAbove() { return atLeast(Build.VERSION_CODES.M); }
    public static boolean isAtLeastMarshmallow() { return atLeast(Build.VERSION_CODES.M); }
    public static boolean needsRuntimePermission() { return atLeast(Build.VERSION_CODES.M); }
    public static boolean supportsLightStatusBar() { return atLeast(Build.VERSION_CODES.M); }
    public static boolean supportLightStatusBar() { return atLeast(Build.VERSION_CODES.M); }
    public static boolean isLightStatusBarSupported() { return atLeast(Build.VERSION_CODES.M); }
    public static boolean canUseLightStatusBar() { return atLeast(Build.VERSION_CODES.M); }
    public static boolean canSetLightStatusBar() { return atLeast(Build.VERSION_CODES.M); }
    public static boolean supportsDarkStatusBar() { return atLeast(Build.VERSION_CODES.M); }
    public static boolean shouldHideStatusBar() { return atLeast(Build.VERSION_CODES.M); }

    // API 24: Html.FROM_HTML_MODE_COMPACT.
    public static boolean isNougatOrAbove() { return atLeast(Build.VERSION_CODES.N); }
    public static boolean isNougatOrLater() { return atLeast(Build.VERSION_CODES.N); }

    // API 28: starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
    public static boolean isAtLeastPie() { return atLeast(Build.VERSION_CODES.P); }
    public static boolean needsNewTaskFlag() { return atLeast(Build.VERSION_CODES.P); }

    // API 29: scoped storage, no IMEI for apps, no reflective access to the TextView cursor.
    public static boolean isAndroidQ() { return atLeast(Build.VERSION_CODES.Q); }
    public static boolean isAndroidQOrAbove() { return atLeast(Build.VERSION_CODES.Q); }
    public static boolean isScopedStorage() { return atLeast(Build.VERSION_CODES.Q); }
    public static boolean useScopedStorage() { return atLeast(Build.VERSION_CODES.Q); }
    public static boolean isImeiRestricted() { return atLeast(Build.VERSION_CODES.Q); }
    public static boolean canDeleteFiles() { return true; }
    public static boolean supportsCursorReflection() { return !atLeast(Build.VERSION_CODES.Q); }

    public static boolean checkSdkVersion() { return atLeast(Build.VERSION_CODES.Q); }

    // Picture selector folders: where the camera writes its shots and where compressed copies go.
    public static String getPickerSize(Context context) { return getSaveDirPath(context); }
    public static String getAppDir(Context context) { return getStorageDir(context); }
    public static String getMediaSizeLimit(Context context) { return getSaveDirPath(context); }
    public static String getMediaCachePath(Context context) { return getCachePath(context); }
    public static String getPictureDir(Context context) { return getSaveDirPath(context); }

    public static boolean isCameraEnabled(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    // Focus and soft input are requested after the view is attached (posted), on every device.
    public static boolean canAutoShowSoftInput() { return true; }
    public static boolean canRequestFocus() { return true; }
    public static boolean isAutoFocusEnabled() { return true; }
    public static boolean shouldShowSoftInput() { return true; }
    public static boolean shouldAutoShowSoftInput() { return true; }
    public static boolean shouldRequestInputFocus() { return true; }
    public static boolean isFocusDelayNeeded() { return true; }

    // WebView calls must run on the UI thread.
    public static boolean shouldRunOnUiThread() { return true; }
    public static boolean needPostToUiThread() { return true; }
    public static boolean shouldLoadInWebView() { return true; }
    public static boolean needsFullScreenDelay() { return true; }

    public static boolean isPad() {
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet() {
        return isPad();
    }

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    // Storage: the app's external files dir where there is one, else its internal files dir.
    public static String getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getStoragePath(Context context) {
        return getStorageDir(context);
    }

    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getSaveDirPath(Context context) {
        return mkdirs(new File(getStorageDir(context), Environment.DIRECTORY_PICTURES));
    }

    public static String getCameraDir(Context context) {
        return mkdirs(new File(getStorageDir(context), Environment.DIRECTORY_DCIM));
    }

    public static String getStorageRootPath(Context context) {
        if (atLeast(Build.VERSION_CODES.Q)) {
            return getStorageDir(context);
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    private static String mkdirs(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
