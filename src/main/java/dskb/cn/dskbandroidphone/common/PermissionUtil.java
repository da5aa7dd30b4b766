/*
 * Wraps the AndroidX runtime-permission calls in three steps that a screen uses in order.
 * hasPermissions checks, and requestPermissions asks, with an optional rationale dialog first.
 * onRequestPermissionsResult is called from the activity's own result callback and splits the
 * answer into granted and denied lists for a PermissionResultListener.
 */
package dskb.cn.dskbandroidphone.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checks, requests with a rationale, and the spread of a request's result
 * to the screen that asked.
 */
public class PermissionUtil {

    public interface PermissionResultListener {
        void onPermissionsAllGranted();

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        // Any single missing permission makes the whole check false; an empty argument list gives
        // true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; when the user has turned them down before, the rationale is shown
     * first and the request follows its confirmation.
     */
    public static void requestPermissions(final Activity activity, String rationale, final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            // The rationale is shown when at least one permission was refused before, not only
            // when all were.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        // A null or empty rationale skips the dialog and asks straight away.
        if (showRationale && rationale != null && rationale.length() > 0) {
            // Cancel only closes the dialog and never calls requestPermissions, so no result
            // arrives for that request code.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, perms, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    /**
     * Reports a request's result: the granted and the denied permissions, and onPermissionsAllGranted
     * when none was denied.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionResultListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults counts as denied. This happens,
            // for example, when the request was interrupted and the array is empty.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Both lists can be reported for one request, granted first. For example, camera granted
        // and storage denied calls onPermissionsGranted and then onPermissionsDenied.
        if (!granted.isEmpty()) {
            listener.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            listener.onPermissionsDenied(requestCode, denied);
        } else if (permissions.length > 0) {
            listener.onPermissionsAllGranted();
        }
    }
}
