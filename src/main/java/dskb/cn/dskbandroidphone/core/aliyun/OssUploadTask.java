/*
 * Holds one upload of one file to a fixed bucket and key. startUpload builds the put request with
 * any metadata and progress callback, reports the start, and then begins the asynchronous put. It
 * translates the SDK's success and failure into the app's RequestCallback. The task is kept so
 * that getTask can hand it to code that cancels the upload.
 */
package dskb.cn.dskbandroidphone.core.aliyun;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;

/**
 * One file being uploaded to OSS, kept so that the upload can be cancelled through its task.
 */
public class OssUploadTask {

    private final OSS ossClient;
    private final String bucket;
    private final String objectKey;
    private final String filePath;
    /**
     * Null until startUpload runs. Each later call replaces it, so only the latest put can be
     * reached through getTask.
     */
    private OSSAsyncTask<PutObjectResult> task;

    public OssUploadTask(OSS ossClient, String bucket, String objectKey, String filePath) {
        this.ossClient = ossClient;
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.filePath = filePath;
    }

    /**
     * Starts the upload with the file's metadata; the callback hears "success", or the error.
     * The progress callback, when given, follows the bytes sent.
     */
    public void startUpload(String description, ObjectMetadata metadata, float startProgress, String suffix,
                            OSSProgressCallback<PutObjectRequest> progressCallback, final RequestCallback<String> callback) {
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, filePath);
        if (metadata != null) {
            request.setMetadata(metadata);
        }
        if (progressCallback != null) {
            request.setProgressCallback(progressCallback);
        }
        // onStart fires before the put is queued, so the listener hears the start even when the
        // put fails at once.
        callback.onStart();
        task = ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putRequest, PutObjectResult result) {
                // The put result is dropped; the listener only receives the fixed text "success".
                callback.onSuccess("success");
            }

            @Override
            public void onFailure(PutObjectRequest putRequest, ClientException clientException, ServiceException serviceException) {
                // A client-side error's message wins over the server's raw message. With neither
                // error present, the listener gets an empty string.
                String message = clientException != null ? clientException.getMessage()
                        : serviceException != null ? serviceException.getRawMessage() : "";
                callback.onFail(message);
            }
        });
    }

    public OSSAsyncTask<PutObjectResult> getTask() {
        return task;
    }
}
