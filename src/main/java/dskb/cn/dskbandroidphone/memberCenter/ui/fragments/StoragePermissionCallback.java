/*
 * Receives the outcome of the storage permission request started by PermissionRequestListener. On
 * denial, it sends the user toward the settings screen with the collection permission hint. On
 * grant, it repeats what getNewData does when permission is already held: it sets the fragment's
 * collectUri to the provider URI and merges the local rows into the list.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui.fragments;

import android.content.Intent;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.provider.CollectProvider;

class StoragePermissionCallback implements PermissionActivity.PermissionCallback {

    final PermissionRequestListener requestListener;

    StoragePermissionCallback(PermissionRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void onDenied() {
        ((BaseActivity) (requestListener.fragment.activity)).onPermissionsGoSetting(requestListener.fragment.getResources().getString(R.string.permission_write_collect_hint));
    }

    @Override
    public void onGranted() {
        //当前的uri
        Intent intent = requestListener.fragment.activity.getIntent();
        // collectUri must be set before applyCollectList, because queryCollectList reads from it.
        intent.setData( CollectProvider.CONTENT_URI); // 把当前的Uri传递了过来
        intent.setAction(Intent.ACTION_PICK);
        requestListener.fragment.collectUri = intent.getData();
        requestListener.fragment.applyCollectList(requestListener.list);
    }
}
