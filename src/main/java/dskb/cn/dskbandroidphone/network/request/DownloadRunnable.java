/*
 * Writes the response stream to the requested path through AppPaths.saveStream on a worker thread.
 * It then reports either the saved file's path or onFail("").
 */
package dskb.cn.dskbandroidphone.network.request;

import dskb.cn.dskbandroidphone.common.AppPaths;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Response;

import com.founder.common.util.Logger;

class DownloadRunnable implements Runnable {
    final DownloadCallback downloadCallback;
    final Response response;

    DownloadRunnable(DownloadCallback downloadCallback, final Response response) {
        this.downloadCallback = downloadCallback;
        this.response = response;
    }

    @Override
    public void run() {
        File destFile;
        // overwrite replaces an existing file; otherwise the stream goes beside it under a new name.
        if (downloadCallback.overwrite)
            destFile = AppPaths.saveStream(downloadCallback.path, (
                    (ResponseBody) response.body()).byteStream(), true);
        else
            destFile = AppPaths.saveStream(downloadCallback.path, ((ResponseBody) response.body()).byteStream(), false);

        // A null or nonexistent file is reported as onFail("").
        if (destFile != null && destFile.exists()) {
            Logger.debug("downloadFile", "-downloadFile-0"
                    + destFile.getAbsolutePath());
            // getPath() may differ from the requested path when overwrite is false and the file is
            // stored under a new name. onSuccess runs on this worker thread.
            downloadCallback.callback.onSuccess(destFile.getPath());
        } else {
            Logger.debug("downloadFile", "-downloadFile-1");
            downloadCallback.callback.onFail("");
        }
    }
}
