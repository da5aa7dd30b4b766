/*
 * Wraps an OSS client and a bucket name, so a caller uploads a local file by giving only its
 * object key and path. create is the only way to build one. upload builds a put request, hands it
 * to the client's asynchronous put and returns the task, which the caller can cancel or wait on.
 */
package dskb.cn.dskbandroidphone.core.aliyun;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Uploads files to one bucket of Aliyun OSS.
 */
public class AliyunUploaderFactory {

    /**
     * Both fields are fixed at creation, and every upload reuses them.
     */
    private final OSS ossClient;
    private final String bucket;

    private AliyunUploaderFactory(OSS ossClient, String bucket) {
        this.ossClient = ossClient;
        this.bucket = bucket;
    }

    public static AliyunUploaderFactory create(OSS ossClient, String bucket) {
        return new AliyunUploaderFactory(ossClient, bucket);
    }

    /**
     * Puts the local file under objectKey; the callback hears the outcome, the progress callback
     * (may be null) the bytes sent so far.
     */
    public OSSAsyncTask<PutObjectResult> upload(String objectKey, String localPath,
                                                OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback,
                                                OSSProgressCallback<PutObjectRequest> progressCallback) {
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, localPath);
        // The progress callback is attached only when given; without it no progress is reported.
        if (progressCallback != null) {
            request.setProgressCallback(progressCallback);
        }
        // Returns at once; the outcome arrives later through the completed callback.
        return ossClient.asyncPutObject(request, callback);
    }
}
