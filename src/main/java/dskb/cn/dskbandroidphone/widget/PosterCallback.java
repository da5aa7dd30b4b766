/*
 * Receives the result of the poster download started by NewShareAlertDialog. A failure shows a
 * toast and dismisses both the share dialog and the poster dialog. A success hands off to
 * PosterShowTask on the activity's UI thread.
 */
package dskb.cn.dskbandroidphone.widget;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;

class PosterCallback implements RequestCallback<String> {
    final NewShareAlertDialog dialog;
    final String fileName ;
    final String url ;

    PosterCallback(NewShareAlertDialog newShareAlertDialog, String fileName, String url) {
        this.dialog = newShareAlertDialog;
        this.fileName= fileName;
        this.url = url;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(String e) {
        ToastUtil.show(dialog.context, "海报生成失败，请重试");
        dialog.dismiss();
        if (dialog.posterDialog!=null)
            dialog.posterDialog.dismiss();
    }

    @Override
    public void onSuccess(String filePath) {
        // Ignores filePath and relies on the stored file name. Nothing is shown if the dialog's
        // context or activity is null.
        if (dialog.context==null || dialog.activity==null) return;
        dialog.activity.runOnUiThread(new PosterShowTask(this));
    }
}
