/*
 * Receives the result of a poster download and reaches back into the ShareRouteHorizotalList that
 * started it for its context, activity and share dialog. A failure closes both dialogs. A success
 * hands this callback, with its poster dialog, file name and URL, to ShowDialogTask on the UI
 * thread.
 */
package dskb.cn.dskbandroidphone.widget;


import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;

/**
 * Completes the poster download started by showPosterDialog.
 */
class ShareRoutePosterCallback implements RequestCallback<String> {
    /**
     * The poster dialog; it may be null, which onFail checks for.
     */
    final PosterAlertDialog dialog;
    final String fileName;
    final String posterUrl;
    final ShareRouteHorizotalList shareList;

    ShareRoutePosterCallback(ShareRouteHorizotalList shareList, PosterAlertDialog dialog, String fileName, String posterUrl) {
        this.shareList = shareList;
        this.dialog = dialog;
        this.fileName = fileName;
        this.posterUrl = posterUrl;
    }

    @Override
    public void onFail(String err) {
        // On failure both the share dialog and the poster dialog are closed, and a retry toast is
        // shown.
        ToastUtil.showShort(this.shareList.context, "海报生成失败，请重试");
        if (this.shareList.dialog != null) {
            this.shareList.dialog.dismiss();
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String filePath) {
        // Without a context or activity nothing is shown. Dialog work is posted to the UI thread.
        if (this.shareList.context == null || this.shareList.activity == null) {
            return;
        }
        // ShowDialogTask receives this whole callback, so it reads dialog, fileName and posterUrl
        // from these fields; filePath is not passed on here.
        this.shareList.activity.runOnUiThread(new ShowDialogTask(this));
    }
}
