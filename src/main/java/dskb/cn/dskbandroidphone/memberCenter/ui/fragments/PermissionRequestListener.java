/*
 * Positive-button handler of the storage permission dialog in MyCollectFragment.getNewData. It
 * asks the hosting BaseActivity for write-storage permission and passes itself to
 * StoragePermissionCallback, which reads its fragment and list fields.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui.fragments;

import android.Manifest;

import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.widget.materialdialogs.DialogAction;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.util.ArrayList;

class PermissionRequestListener implements MaterialDialog.SingleButtonCallback {
    final MyCollectFragment fragment;
    /**
     * The server result from getNewData, later handed to applyCollectList.
     */
    final ArrayList list;

    PermissionRequestListener(MyCollectFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        ((BaseActivity) fragment.activity).checkPermissions(new StoragePermissionCallback(this), "",
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

    }
}
