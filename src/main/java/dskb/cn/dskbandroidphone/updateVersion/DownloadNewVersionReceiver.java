/*
 * Turns DownloadNewVersionService's result codes into UI on the handler's thread: a horizontal
 * progress dialog created on the first PROGRESS and updated after that, then, on DONE, storing the
 * path and launching the package installer. Below Android N the installer gets a file Uri; from N
 * on it gets a FileProvider content Uri with read permission. From O on, without install
 * permission, it opens this app's unknown-sources settings instead. Any other code closes the
 * dialog and shows the download-failed toast.
 */
package dskb.cn.dskbandroidphone.updateVersion;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;

import java.io.File;

/**
 * Shows DownloadNewVersionService's download in a progress dialog (with the version's description)
 * and installs the package when it is done. A forced update's dialog can't be cancelled. The path
 * is kept under "download_new_version_path", so that the install is tried again after the user
 * allows installs from this app (request 10001).
 */
public class DownloadNewVersionReceiver extends ResultReceiver {

    private final Activity activity;
    private final boolean forceUpdate;
    private final String description;
    private ProgressDialog dialog;

    public DownloadNewVersionReceiver(Activity activity, Handler handler, boolean forceUpdate, String description) {
        super(handler);
        this.activity = activity;
        this.forceUpdate = forceUpdate;
        this.description = description;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Results that arrive after the activity has started finishing are dropped, since no
        // dialog can be shown on it.
        if (activity.isFinishing()) {
            return;
        }
        if (resultCode == DownloadNewVersionService.PROGRESS) {
            // The dialog is made once, on the first progress result, and reused for all later
            // ones.
            if (dialog == null) {
                dialog = new ProgressDialog(activity);
                dialog.setTitle(R.string.update_downloading);
                dialog.setMessage(description);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMax(100);
                // The back key can close the dialog only for an optional update; a touch outside
                // never closes it.
                dialog.setCancelable(!forceUpdate);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            dialog.setProgress(resultData.getInt("progress"));
        } else if (resultCode == DownloadNewVersionService.DONE) {
            // For a forced update the dialog stays up after the download, keeping the screen
            // blocked while the installer runs.
            if (dialog != null && !forceUpdate) {
                dialog.dismiss();
            }
            String path = resultData.getString("path");
            // Saved before install, so the path is still known if install leaves for the settings
            // screen.
            CacheManager.getInstance(activity).put("download_new_version_path", path);
            install(path);
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
            ToastUtil.show(activity, activity.getString(R.string.update_download_failed));
        }
    }

    private void install(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        } else {
            // Without install permission the activity is sent to settings with request 10001 and
            // nothing is installed here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
                activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + activity.getPackageName())), 10001);
                return;
            }
            Uri uri = FileProvider.getUriForFile(activity, "dskb.cn.dskbandroidphone.fileprovider", new File(path));
            // The installer can read the content Uri only with this grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
