/*
 * Loads the downloaded poster file and URL into the callback's dialog, doing nothing if that
 * dialog is null or no longer showing.
 */
package dskb.cn.dskbandroidphone.widget;

class ShowDialogTask implements Runnable {
    final ShareRoutePosterCallback callback;

    ShowDialogTask(ShareRoutePosterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.dialog == null || !this.callback.dialog.isShowing()) {
            return;
        }
        this.callback.dialog.loadPoster(this.callback.fileName, this.callback.posterUrl);
    }
}
