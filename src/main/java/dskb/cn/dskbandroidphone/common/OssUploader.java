/*
 * Uploads local image files to object storage and returns their public URLs. fetchUploadParams
 * obtains the storage configuration, either from the cache or by decrypting a server response.
 * initOssClient copies that configuration into static fields and builds the OSS client.
 * uploadImages and uploadFile read those fields, so one of those two methods must have run first;
 * the upload methods treat an empty accessKeyId as "not configured". uploadImages uploads files
 * one at a time, starting each upload from the previous one's completion callback.
 */
package dskb.cn.dskbandroidphone.common;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.aliyun.AliyunUploaderFactory;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.model.UploadEnCodingResponse;
import dskb.cn.dskbandroidphone.home.model.UploadParamsResponse;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class OssUploader {
    //oss参数配置
    private static String webRoot = "";
    /**
     * Prefix of every URL reported back to callers; the result is picRoot + "/" + object key.
     */
    private static String picRoot = "";
    /**
     * Remains null until initOssClient succeeds at least once.
     */
    private OSS ossClient;
    //配置参数
    private static String endpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String bucket = "";
    private static String uploadDir = "";
    private static String uploadFile = "";
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    private static volatile OssUploader instance = null;
    /**
     * This is the value fetchUploadParams returns. The upload methods do not read it; they test
     * accessKeyId instead.
     */
    private boolean ready = false;
    private UploadParamsResponse uploadParams;
    private UploadEnCodingResponse uploadEncoding;
    private CacheManager cacheManager;

    /**
     * Appended to object keys so that files in one uploadImages batch get distinct names. It is
     * reset at the start of every batch.
     */
    int uploadIndex = 0;

    private OssUploader() {
        cacheManager = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    /**
     * The lock is taken only while instance is still null; later calls read the volatile field
     * without locking.
     */
    public static OssUploader getInstance() {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader();
                }
            }
        }
        return instance;
    }

    /**
     * The sid string resource is appended verbatim as the whole query string.
     */
    private String buildOssInfoUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/api/getOSSInfo?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    /**
     * A null argument leaves the previous configuration and client in place.
     */
    public void initOssClient(UploadParamsResponse uploadParams) {
        if (uploadParams == null) {
            return;
        }
        endpoint = uploadParams.endpoint;
        accessKeyId = uploadParams.accessKeyId;
        accessKeySecret = uploadParams.accessKeySecret;
        bucket = uploadParams.bucket;
        uploadDir = uploadParams.uploadDir;
        uploadFile = uploadParams.uploadFile;
        webRoot = uploadParams.webRoot;
        picRoot = uploadParams.picRoot;

        try {
            // The credentials come straight from the fetched parameters.
            OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
            ClientConfiguration conf = new ClientConfiguration();
            // Timeouts of 30 000 ms, at most 5 concurrent requests and 2 retries apply to every
            // upload made through this client.
            conf.setConnectionTimeout(1000 * 30); // 连接超时
            conf.setSocketTimeout(1000 * 30); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            OSSLog.enableLog();
            ossClient = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
        } catch (Exception e) {
            // On failure ossClient keeps whatever value it had before.
            this.ready = false;
        }
    }

    /**
     * init ossClient
     */
    public boolean fetchUploadParams(final RequestCallback<Boolean> callback) {
        // Cache first: a cached configuration is applied and reported as success at once, and the
        // server is still queried to refresh the cache. The caller hears exactly one outcome per
        // call.
        boolean hasCache = false;
        // Read under the same key that the success path writes to.
        uploadParams = (UploadParamsResponse) cacheManager.getAsObject("baoliao_cache_newaircloud_vjow9Dej#JDj4[oIDF");
        if (uploadParams != null) {
            initOssClient(uploadParams);
            ready = true;
            hasCache = true;
            callback.onSuccess(true);
        }

        final boolean hasCacheData = hasCache;
        String url = buildOssInfoUrl();
        RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(String message) {
                // A network failure is reported only when no cached configuration was already
                // reported as success.
                if (!hasCacheData) {
                    ready = false;
                    callback.onFail(false);
                }
            }

            @Override
            public void onSuccess(String response) {
                // 解析json
                if (response == null || !(response.length() > 0) || !response.startsWith("{") || !response.endsWith("}")) {
                    String errorMsg = "";
                    onFail(errorMsg);
                    return;
                }
                // The server wraps the real parameters in an encrypted "info" field.
                uploadEncoding = UploadEnCodingResponse.objectFromData(response);
                try {
                    if (uploadEncoding != null) {
                        // The decrypted text is parsed into UploadParamsResponse and cached for
                        // the next call.
                        String message = CryptoUtil.decrypt("YOUR_OSS_INFO_KEY", uploadEncoding.info);
                        uploadParams = UploadParamsResponse.objectFromData(message);
                        cacheManager.put("baoliao_cache_newaircloud_vjow9Dej#JDj4[oIDF", uploadParams);
                    }
                } catch (Exception ex) {
                    System.out.print(ex.toString());
                    onFail(ex.toString());
                    return;
                }

                // When the cache was already applied, the fresh parameters are only stored, and
                // the running client keeps the cached ones until the next call.
                if (!hasCacheData) {
                    initOssClient(uploadParams);
                    callback.onSuccess(true);
                }
                ready = true;
            }
        });

        // Reports ready as it stands when the method returns, which may be before the server
        // callbacks have run.
        return ready;
    }

    /**
     * 上传
     */
    public void uploadImages(LinkedHashMap<String, String> filePath, final RequestCallback<LinkedHashMap<String, String>> callback) {
        // Without configuration, the failure is reported with an empty map and nothing is
        // uploaded.
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            if (callback != null) {
                callback.onFail(new LinkedHashMap<String, String>());
            }
            return;
        }

        LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
        // Resetting here restarts key numbering at 0, so keys from an earlier batch can repeat.
        uploadIndex = 0;
        // Entries are uploaded in the map's insertion order, each one only after the previous one
        // finishes.
        if (filePath != null && filePath.size() > 0) {
            Iterator iterator = filePath.entrySet().iterator();
            if (iterator.hasNext()) {
                uploadNext(iterator, hashMap, callback);
            }
        }
    }

    // 依次上传 iterator 中的文件，每个完成后再处理下一个
    private void uploadNext(final Iterator iterator, final LinkedHashMap<String, String> pathMap, final RequestCallback<LinkedHashMap<String, String>> callback) {
        // Each success invokes the caller's callback once, with a one-entry map from the caller's
        // key to the remote URL, and then recurses for the next entry. A failure stops the chain.
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = entry.getKey().toString();
            final String uploadPath = entry.getValue().toString();
            // Reverse map from local path to the caller's key, used to find the key once the
            // upload completes. If two keys share a path, the later key wins.
            pathMap.put(uploadPath, key);
            // A value shorter than four characters ends the chain here, with no callback for it or
            // any later entry.
            if (uploadPath.length() < 4) {
                return;
            }
            // Takes the last four characters of the path. For example, "/sdcard/a.jpg" at index 0
            // gives suffix ".jpg" and key uploadDir + uploadFile + "_0.jpg.png".
            String suffix = uploadPath.substring(uploadPath.length() - 4, uploadPath.length());
            Logger.debug("uploadPath", "uploadPath-dis-> " + suffix);
            final String objectKey = uploadDir + uploadFile + "_" + uploadIndex + suffix + ".png";
            uploadIndex++;
            Logger.debug("uploadPath", "uploadPath-> " + objectKey);
            final LinkedHashMap<String, String> resultMap = new LinkedHashMap<String, String>();

            // Values that already start with "http" are not uploaded. They are reported back
            // unchanged, and the chain continues synchronously.
            if (!uploadPath.startsWith("http")) {
                AliyunUploaderFactory.create(ossClient, bucket).upload(objectKey, uploadPath,
                        new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                Logger.debug("PutObject", "UploadSuccess");
                                Logger.debug("getUploadFilePath", request.getUploadFilePath());
                                Logger.debug("ETag", result.getETag());
                                Logger.debug("RequestId", result.getRequestId());
                                Logger.debug("getStatusCode", "" + result.getStatusCode());
                                // Only status 200 counts as success. Any other status gives no
                                // callback, and the chain stops.
                                if (result.getStatusCode() == 200) {
                                    try {
                                        String resultImagePath = picRoot + "/" + objectKey;

                                        // The caller's key is recovered from the uploaded file
                                        // path through pathMap.
                                        resultMap.put(pathMap.get(request.getUploadFilePath()), resultImagePath);
                                        Logger.info("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);
                                        callback.onSuccess(resultMap);
                                        uploadNext(iterator, pathMap, callback);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException,
                                                  ServiceException serviceException) {
                                if (callback != null) {
                                    if (clientException != null) {
                                        // 本地异常如网络异常等
                                        clientException.printStackTrace();
                                        callback.onFail(new LinkedHashMap<String, String>());
                                    }
                                    if (serviceException != null) {
                                        // 服务异常
                                        Logger.error("ErrorCode", serviceException.getErrorCode());
                                        Logger.error("RequestId", serviceException.getRequestId());
                                        Logger.error("HostId", serviceException.getHostId());
                                        Logger.error("RawMessage", serviceException.getRawMessage());
                                        callback.onFail(new LinkedHashMap<String, String>());
                                    }
                                }
                                // Any upload failure marks the uploader as not ready.
                                ready = false;
                            }
                        }, new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                Logger.debug("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                            }
                        });
            } else {
                // Unlike the upload path, this uses the caller's key directly instead of looking
                // it up in pathMap.
                resultMap.put(key, uploadPath);
                callback.onSuccess(resultMap);
                uploadNext(iterator, pathMap, callback);
            }
        }
    }

    //上传头像
    public void uploadFile(final int type, String filePath, final RequestCallback callback) {
        // The single-file upload reports its outcome as a String on the callback.
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            if (callback != null) {
                callback.onFail(ReaderApplication.getInstace().getString(R.string.init_fail));
            }
            return;
        }
        // A path shorter than four characters returns without calling the callback.
        if (filePath.length() < 4) {
            return;
        }
        String suffix = filePath.substring(filePath.length() - 4, filePath.length());
        // No index is added to this key, so every upload with the same configuration and suffix
        // writes the same object. For example, "/x/head.png" becomes uploadDir + uploadFile +
        // ".png".
        final String uploadPath = uploadDir + uploadFile + suffix;
        AliyunUploaderFactory.create(ossClient, bucket).upload(uploadPath, filePath,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Logger.debug("PutObject", "UploadSuccess");
                        Logger.debug("ETag", result.getETag());
                        Logger.debug("RequestId", result.getRequestId());
                        try {
                            String resultImagePath = picRoot + "/" + uploadPath;
                            Logger.info("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);
                            // Reports the public URL as picRoot + "/" + the object key.
                            callback.onSuccess(resultImagePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        if (callback != null) {
                            // Only type 1 reports upload errors; for it, both exception kinds are
                            // checked, and each one present produces its own onFail call.
                            if (type == 1) {
                                if (clientException != null) {
                                    // 本地异常如网络异常等
                                    clientException.printStackTrace();
                                    callback.onFail(clientException.getMessage());
                                }
                                if (serviceException != null) {
                                    // 服务异常
                                    Logger.error("ErrorCode", serviceException.getErrorCode());
                                    Logger.error("RequestId", serviceException.getRequestId());
                                    Logger.error("HostId", serviceException.getHostId());
                                    Logger.error("RawMessage", serviceException.getRawMessage());
                                    callback.onFail(serviceException.getMessage());
                                }
                            } else {
                                // For any other type, a failure is reported as success with a
                                // string of spaces instead of a URL.
                                callback.onSuccess("    ");
                            }
                        }
                        ready = false;
                    }
                }, new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Logger.debug("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
    }
}
