/*
 * Lets an activity check runtime permissions and receive the outcome through a PermissionCallback.
 * checkPermissions stores the callback and calls onGranted at once when every permission is held;
 * otherwise it has PermissionUtil request them under RC_PERM. onRequestPermissionsResult hands the
 * system result to PermissionUtil, which reports back through the listener methods here. Only one
 * callback is stored, so a second check before the first one finishes replaces it.
 * onPermissionsGoSetting shows a dialog that can open this app's system settings page.
 */
package dskb.cn.dskbandroidphone.base;

import android.content.Intent;
import android.net.Uri;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.PermissionUtil;
import dskb.cn.dskbandroidphone.widget.materialdialogs.DialogAction;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.util.List;

/**
 * 一.权限处理
 * 二.设置dialog
 * 三.结果回调：同意（onPermissionsAllGranted）、拒绝（onPermissionsDenied）或者 去设置（onPermissionsGoSetting）
 */
public abstract class PermissionActivity extends BaseAppCompatActivity implements   PermissionUtil.PermissionResultListener {

    // 权限
    public static final int RC_PERM = 123;
    public static final int RC_PERM_UTILS = 124;
    public static final int UPDATE_PERMISSIONS_FLAG = 125;
    public static final int RE_VIDEO_LIST_FLAG = 126;

    // 弹出对话框
    private MaterialDialog settingsDialog;
    /**
     * Request code for the settings screen; its result comes back to onActivityResult under this
     * value.
     */
    public static final int REQUEST_APP_SETTINGS = 168;


    //权限接口
    private PermissionCallback permissionCallback;

    //权限检查结果回调
    public interface PermissionCallback {
        void onDenied();
        void onGranted();
    }

    /**
     * @component (二.权限回调)
     **/
    public void checkPermissions(PermissionCallback mlistener, int description_id, String... mPerms) {
        this.permissionCallback = mlistener;
        // When every permission is already held, no request is made and onGranted runs before this
        // method returns.
        if (PermissionUtil.hasPermissions(this, mPerms)) {
            if (permissionCallback != null)
                permissionCallback.onGranted();
        }
        else {
            // The string resource id is resolved into the explanation text that PermissionUtil
            // uses for the request.
            PermissionUtil.requestPermissions(this, getString(description_id), RC_PERM, mPerms);
        }
    }

    /**
     * 权限处理
     * */
    @Override
    public void onPermissionsAllGranted() {  //用户同意
        // With a null callback the result is dropped without error.
        if (permissionCallback != null)
            permissionCallback.onGranted();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (permissionCallback != null)
            permissionCallback.onDenied();
    }

    //设置dialog
    public void onPermissionsGoSetting(String description) {
        // Any earlier settings dialog is dismissed first, so only one is showing at a time.
        if(settingsDialog !=null)
            settingsDialog.dismiss();

        // cancelable(false) stops back presses and outside taps from closing the dialog, which
        // leaves the two buttons as the way out.
        settingsDialog = new MaterialDialog.Builder(this)
                .positiveText(getString(R.string.setting))
                .positiveColor(getResources().getColor(R.color.theme_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The "package:" URI together with ACTION_APPLICATION_DETAILS_SETTINGS
                        // opens this app's own details page in system settings.
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));           //跳转界面设置
                        intent.addCategory(Intent.CATEGORY_DEFAULT);         //添加种类
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);        //新任务
                        startActivityForResult(intent, REQUEST_APP_SETTINGS); //跳转到应用设置页
                    }
                }).negativeText(R.string.cancel).negativeColor(getResources().getColor(R.color.theme_color))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).cancelable(false).content(description)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
    }

    //回调函数
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to PermissionUtil with this activity as the listener, after the
        // superclass has handled it.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * @param: PermissionCallback
     * **/
    public void setmListener(PermissionCallback mlistener) {
        // Replaces the callback without checking anything, so the next result that PermissionUtil
        // reports goes to this listener.
        this.permissionCallback = mlistener;
    }

    /**
     * @param: PermissionCallback
     * **/
    public void checkPermissions(PermissionCallback mlistener, String description, String... mPerms) {
        // Same as the other overload, except the explanation text is given directly instead of as
        // a string resource id.
        this.permissionCallback = mlistener;
        if (PermissionUtil.hasPermissions(this, mPerms)) {
            if (permissionCallback != null)
                permissionCallback.onGranted();
        } else {
            PermissionUtil.requestPermissions(this, description, RC_PERM, mPerms);
        }
    }
}
