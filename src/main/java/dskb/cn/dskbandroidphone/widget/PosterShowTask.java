/*
 * Runs on the UI thread and loads the downloaded poster into the poster dialog, but only if that
 * dialog exists and is still showing.
 */
package dskb.cn.dskbandroidphone.widget;

class PosterShowTask implements Runnable {
    final PosterCallback callback;

    PosterShowTask(PosterCallback posterCallback) {
        this.callback = posterCallback;
    }

    @Override
    public void run() {
        PosterAlertDialog posterAlertDialog = this.callback.dialog.posterDialog;
        if (posterAlertDialog != null && posterAlertDialog.isShowing()) {
            this.callback.dialog.posterDialog.loadPoster(this.callback.fileName, this.callback.url);
        }
    }
}
