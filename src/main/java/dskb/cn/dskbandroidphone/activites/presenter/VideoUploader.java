/*
 * Uploads one video to OSS on a background thread and reports to the listeners through a
 * main-looper Handler. start() picks the file to send: either the source itself or a copy written
 * to outputPath, with a percentage sent to the size listener after each chunk. It then returns
 * that local path, or hands it to upload(), which reads the cached upload parameters, builds an
 * OSSClient and puts the file under a time-stamped key, sending upload percentages to the progress
 * listener. Every outcome goes through result(). The volatile cancelled flag set by reset() stops
 * the copy, skips the upload and silences pending results, and prepare() clears it again.
 */
package dskb.cn.dskbandroidphone.activites.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.home.model.UploadParamsResponse;
import dskb.cn.dskbandroidphone.network.upload.OssUploader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 上传一段视频到 OSS：先把视频写到输出路径（skipCompress 为 true 时直接用原文件），再上传，结果为视频的网址。
 * The OSS parameters are the ones OssUploader loads and caches; prepare() starts that load.
 * Listeners are called on the UI thread.
 */
public class VideoUploader {

    public interface VideoProgressListener {
        void onProgress(int progress);
    }

    public interface VideoSizeListener {
        void onProgress(long percent);
    }

    public interface VideoResultListener {
        void onResult(boolean isSuccess, String result);
    }

    /**
     * Key under which upload() reads the parameters from CacheManager; when no entry is stored
     * there, the upload ends with a failed, empty result.
     */
    private static final String UPLOAD_PARAMS_CACHE_KEY = "baoliao_cache_YOUR_DECRYPT_KEY";

    private final Context context;
    /**
     * Bound to the main looper, so every listener call runs on the UI thread whichever thread
     * produced it: the copy thread or an OSS callback.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String videoPath;
    private final String outputPath;
    private final String keyPrefix;
    private VideoProgressListener progressListener;
    private VideoSizeListener sizeListener;
    private VideoResultListener resultListener;
    /**
     * Set once asyncPutObject has started, so reset() can cancel the request in flight; null
     * before that and after a reset.
     */
    private OSSAsyncTask task;
    /**
     * Volatile because reset() and prepare() write it on the caller's thread, while the copy
     * thread, the OSS callbacks and the posted runnables read it.
     */
    private volatile boolean cancelled = false;

    public VideoUploader(Context context, String videoPath, String outputPath, String keyPrefix) {
        this.context = context;
        this.videoPath = videoPath;
        this.outputPath = outputPath;
        this.keyPrefix = keyPrefix;
    }

    /**
     * true：不写输出文件，直接上传原视频。
     */
    public boolean skipCompress() {
        return false;
    }

    /**
     * false：只写输出文件，结果为它的本地路径。
     */
    public boolean isUploadEnabled() {
        return true;
    }

    public void setProgressListener(VideoProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setSizeListener(VideoSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public void setResultListener(VideoResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Must run again before start() after a reset(); otherwise cancelled stays true and every
     * result is dropped. Per the class comment, building the OssUploader is what starts loading
     * the parameters that upload() later reads from the cache.
     */
    public void prepare() {
        cancelled = false;
        new OssUploader(context);
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread because both the copy and the cache read do file I/O; a
                // null path means the copy failed or was cancelled.
                String path = skipCompress() ? videoPath : copyToOutput();
                if (path == null) {
                    result(false, "");
                } else if (!isUploadEnabled()) {
                    result(true, path);
                } else {
                    upload(path);
                }
            }
        }).start();
    }

    private String copyToOutput() {
        File source = new File(videoPath);
        // Math.max(1, ...) keeps the percentage below from dividing by zero for an empty or
        // missing file. For example, a 1,000,000-byte file after two 65,536-byte chunks gives
        // 131072 * 100 / 1000000 = 13.
        long total = Math.max(1, source.length());
        long written = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(outputPath)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            // cancelled is checked before each read, so reset() stops the copy within one 64 KB
            // chunk; the loop ends when read returns -1 at end of file.
            while (!cancelled && (read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                written += read;
                // Captured in a final local because the runnable runs later on the UI thread; one
                // post is made per chunk.
                final long percent = written * 100 / total;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (sizeListener != null) {
                            sizeListener.onProgress(percent);
                        }
                    }
                });
            }
            // A cancelled copy returns null even though part of the file was written, so start()
            // reports a failure, which result() then drops because cancelled is set.
            return cancelled ? null : outputPath;
        } catch (Exception e) {
            // Any I/O failure, including a source that can't be opened, becomes null and so a
            // failed result.
            return null;
        }
    }

    private void upload(String path) {
        UploadParamsResponse params = (UploadParamsResponse) CacheManager.getInstance(ReaderApplication.applicationContext).getAsObject(UPLOAD_PARAMS_CACHE_KEY);
        if (params == null || cancelled) {
            result(false, "");
            return;
        }
        ClientConfiguration conf = new ClientConfiguration();
        // Connection and socket timeouts are 30 seconds each, with up to 2 retries on error.
        conf.setConnectionTimeout(30000);
        conf.setSocketTimeout(30000);
        conf.setMaxErrorRetry(2);
        OSSClient client = new OSSClient(ReaderApplication.getInstace(), params.endpoint,
                new OSSPlainTextAKSKCredentialProvider(params.accessKeyId, params.accessKeySecret), conf);
        // The key is upload dir + keyPrefix + current milliseconds + ".mp4", so two uploads with
        // the same prefix differ only by the millisecond; the result URL is webRoot + "/" + this
        // key.
        final String objectKey = params.uploadDir + keyPrefix + System.currentTimeMillis() + ".mp4";
        final String webRoot = params.webRoot;
        PutObjectRequest request = new PutObjectRequest(params.bucket, objectKey, path);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The multiplication stays in long before the cast, and Math.max guards a zero
                // total. For example, 2,500,000 of 10,000,000 bytes gives 25.
                final int progress = (int) (currentSize * 100 / Math.max(1, totalSize));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressListener != null) {
                            progressListener.onProgress(progress);
                        }
                    }
                });
            }
        });
        task = client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult putResult) {
                // Success needs HTTP status 200; the URL is passed either way, but with isSuccess
                // false for any other status.
                result(putResult.getStatusCode() == 200, webRoot + "/" + objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                result(false, "");
            }
        });
    }

    /**
     * cancelled is checked when the runnable runs, not when it is posted, so a reset() in between
     * suppresses the callback.
     */
    private void result(final boolean isSuccess, final String result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resultListener != null && !cancelled) {
                    resultListener.onResult(isSuccess, result);
                }
            }
        });
    }

    /**
     * 放弃当前的上传；之后可以重新 prepare、start。
     */
    public void reset() {
        // The flag is set before the task is cancelled, so a copy loop still running, or an
        // upload() that has not yet sent its request, also stops.
        cancelled = true;
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
