/*
 * Handles the server reply to a remote collection removal started by DeleteDialogCallback, and
 * updates the fragment reached through dialogCallback.listener.fragment.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui.fragments;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;

class CollectRemoveCallback implements RequestCallback<EventResponse> {

    final DeleteDialogCallback dialogCallback;

    CollectRemoveCallback(DeleteDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onStart() {

    }

    /**
     * The toast text depends on response.isSuccess(), but in both cases the row at the captured
     * position is removed from collectList and the adapter is refreshed. If the list becomes
     * empty, showError switches to the no-data view.
     */
    @Override
    public void onSuccess(EventResponse response) {
        ToastUtil.show(dialogCallback.listener.fragment.context, response.isSuccess() ?
                dialogCallback.listener.fragment.getResources().getString(R.string.setting_collect_remove) :
                dialogCallback.listener.fragment.getResources().getString(R.string.base_save_fail));

        dialogCallback.listener.fragment.collectList.remove(dialogCallback.position);
        dialogCallback.listener.fragment.adapter.setData(dialogCallback.listener.fragment.collectList);
        dialogCallback.listener.fragment.adapter.notifyDataSetChanged();
        if(dialogCallback.listener.fragment.collectList.size()==0){
            dialogCallback.listener.fragment.showError("");
        }

    }

    /**
     * On failure only a toast is shown, and the list is left as it was.
     */
    @Override
    public void onFail(EventResponse eventResponse) {
        ToastUtil.show(dialogCallback.listener.fragment.context,
                dialogCallback.listener.fragment.getResources().getString(R.string.base_save_fail));
    }
}
