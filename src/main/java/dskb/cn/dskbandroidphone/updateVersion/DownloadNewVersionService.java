/*
 * Downloads, one intent at a time on IntentService's worker thread, the URL in "new_version_url"
 * with OkHttp into cache/apk/update_<new_version_code>.apk, reporting through the ResultReceiver
 * in "receiver". Progress is sent only when the whole percentage changes, then DONE with the
 * absolute path. A non-success status, a missing body, an I/O error or a runtime error deletes the
 * partial file and sends FAILED.
 */
package dskb.cn.dskbandroidphone.updateVersion;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new version's package (extra "new_version_url") into the cache directory and
 * tells the "receiver" extra how far it is (PROGRESS, with "progress" 0-100), then DONE with the
 * file's "path", or FAILED.
 */
public class DownloadNewVersionService extends IntentService {

    public static final int PROGRESS = 1;
    public static final int DONE = 2;
    public static final int FAILED = 3;

    public DownloadNewVersionService() {
        super("DownloadNewVersionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        String url = intent.getStringExtra("new_version_url");
        // e.g. new_version_code "25" gives cache/apk/update_25.apk; downloading the same code
        // again overwrites that file.
        File apk = new File(new File(getCacheDir(), "apk"), "update_" + intent.getStringExtra("new_version_code") + ".apk");
        // try-with-resources closes the response whichever way the block ends.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            apk.getParentFile().mkdirs();
            // contentLength is -1 when the server sends no length; progress then stays 0 until
            // DONE.
            long total = body.contentLength();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // e.g. 4,096,000 of 8,192,000 bytes gives 50; long arithmetic keeps done * 100
                    // from overflowing on large files.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Sending only on change caps progress messages at about 101 per download,
                    // rather than one per 8 KB read.
                    if (progress != lastProgress && receiver != null) {
                        lastProgress = progress;
                        Bundle data = new Bundle();
                        data.putInt("progress", progress);
                        receiver.send(PROGRESS, data);
                    }
                }
            }
            if (receiver != null) {
                Bundle data = new Bundle();
                data.putString("path", apk.getAbsolutePath());
                receiver.send(DONE, data);
            }
        } catch (IOException | RuntimeException e) {
            apk.delete();
            if (receiver != null) {
                receiver.send(FAILED, new Bundle());
            }
        }
    }
}
