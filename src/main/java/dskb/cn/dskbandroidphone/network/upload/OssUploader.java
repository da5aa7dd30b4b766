/*
 * Compresses and uploads media to an OSS bucket, reporting progress and results through an
 * ImageUploadCallback and EventBus events. On construction the upload settings are read from a
 * cache and, in any case, fetched from the server and decrypted; initOssClient copies them into
 * static fields and builds the OSS client. Compression runs as a chain over a map of key to path:
 * each step compresses one entry into the shared compressedImages map and then starts the next,
 * and when the map holds every entry the caller's callback receives it. Topic uploads send each
 * file as its own OSS task and then publish the discussion, while uploadImages hands work to a
 * shared uploader instance.
 */
package dskb.cn.dskbandroidphone.network.upload;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.core.aliyun.OssUploadTask;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.model.UploadEnCodingResponse;
import dskb.cn.dskbandroidphone.home.model.UploadParamsResponse;
import dskb.cn.dskbandroidphone.network.callback.ImageUploadCallback;
import dskb.cn.dskbandroidphone.network.callback.UploadSuccessCallback;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicBean;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.FileTypeUtil;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.util.multiplechoicealbun.image.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class OssUploader {
    /**
     * Settings in use: the cached copy at first, replaced by the decrypted server copy once that
     * arrives.
     */
    private UploadParamsResponse uploadParams;
    /**
     * Used in the compression chain to reach the app cache directory where compressed bytes are
     * written.
     */
    private Context context;

    //阿里云OSS上传配置数据
    private static String endpoint = "";

    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String bucket = "";
    private static String uploadDir = "";
    private static String uploadFile = "";
    private static String webRoot = "";
    private static String picRoot = "";

    /**
     * Stays null until initOssClient succeeds; tasks built before then get a null client.
     */
    private OSS ossClient;

    /**
     * Only read here; it is told once a video discussion has been published.
     */
    UploadSuccessCallback listener;

    /**
     * Cleared at the start of each uploadTopicFiles call that has files.
     */
    List<OssUploadTask> uploadTasks = new ArrayList<>();
    /**
     * Set once every entry of the batch is in compressedImages; it stops the chain from taking
     * more entries.
     */
    private boolean compressFinished = false;
    /**
     * False while one entry is being compressed, so the chain only ever has one entry in progress.
     */
    private boolean compressReady = true;
    /**
     * Results of the current compression batch; its size against the batch size decides progress
     * and completion, and the map itself is passed to the callback.
     */
    private final LinkedHashMap<String, String> compressedImages = new LinkedHashMap<>();

    /**
     * Holds the OSS task of every file sent by uploadTopicFiles; it is never cleared here, so
     * cancelUploads reaches tasks from earlier calls too.
     */
    List<OSSAsyncTask> ossTasks = new ArrayList<>();

    private CacheManager cacheManager;
    /**
     * May be null, as with the other constructor; every use checks for null.
     */
    private ImageUploadCallback progressCallback;

    public OssUploader(Context context, ImageUploadCallback progressCallback) {
        this.context = context;
        this.progressCallback = progressCallback;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        // Starts the settings request at once, so a new instance may still be waiting for the
        // server copy when uploads begin.
        loadUploadParams();
    }

    public OssUploader(Context context) {
        this.context = context;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        loadUploadParams();
    }

    // Compresses one local image, then continues with the next entry of the iterator
    private synchronized void compressWithLuban(final Iterator<Map.Entry<String, String>> it, final int uploadFilesPathsNumber, final String key, final String value, final RequestCallback<LinkedHashMap<String, String>> callback) {
        // Each branch ends the same way: record one entry, report progress as a percentage of
        // uploadFilesPathsNumber, call onSuccess once the count is reached, then free the chain
        // for the next entry; with 3 entries the reports are 33, 66 and 100.
        Logger.d("lubanCompress", "lubanCompress-in-1");
        // Empty paths and remote URLs are recorded unchanged and count toward progress like a
        // compressed file.
        if (StringUtils.isEmpty(value) || value.startsWith("http") || value.startsWith("https") ) {
            compressedImages.putAll(new LinkedHashMap<String, String>() {{
                put(key, value);
            }});
            // Float division before the cast; with 2 of 3 done, 2/3*100 is 66.66, reported as 66.
            final float progress = ((float) compressedImages.size() / (float) uploadFilesPathsNumber) * 100;
            if (progressCallback != null) {
                progressCallback.onCompressImagesProgress((int) (progress));
            }
            if (compressedImages.size() == uploadFilesPathsNumber) {
                Logger.d("commitPublishPhotos", "-CompressImageForLuban-2:" + compressedImages);
                callback.onSuccess(compressedImages);
                compressFinished = true;
            }
            compressReady = true;
            compressNext(it, uploadFilesPathsNumber, callback);
        } else {

            // Local files are decoded in full here to read their size before compressing.
            Bitmap bitmap = DrawableUtils.loadBitmap(value);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Integer division picks the compressor: 4000x1000 gives 4 and goes to
            // ImageCompressor, while 3999x1000 gives 3 and goes to TaiShan.
            if ((width / height) < 4 && (height / width) < 4) {
                // Compresses at gear 3 on the io scheduler and delivers the bytes on the main
                // thread, so the steps below run there.
                com.lengyue524.rxtaishan.RxTaiShan.get()
                        .load(new com.lengyue524.taishan.BitmapInfo(bitmap))
                        .putGear(3)
                        .asObservable()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnError(new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // On a failed compression the original path is recorded, so the
                                // batch still completes with every key present.
                                compressedImages.putAll(new LinkedHashMap<String, String>() {{
                                    put(key, value);
                                }});
                                final float progress = ((float) compressedImages.size() / (float) uploadFilesPathsNumber) * 100;
                                if (progressCallback != null) {
                                    progressCallback.onCompressImagesProgress((int) (progress));
                                }
                                if (compressedImages.size() == uploadFilesPathsNumber) {
                                    Logger.d("commitPublishPhotos", "-CompressImageForLuban-2:" + compressedImages);
                                    callback.onSuccess(compressedImages);
                                    compressFinished = true;
                                }
                                compressReady = true;
                                compressNext(it, uploadFilesPathsNumber, callback);
                            }
                        })
                        .onErrorResumeNext(new rx.functions.Func1<Throwable, rx.Observable<? extends byte[]>>() {
                            @Override
                            public rx.Observable<? extends byte[]> call(Throwable e) {
                                return rx.Observable.empty();
                            }
                        })
                        .subscribe(new rx.functions.Action1<byte[]>() {
                            @Override
                            public void call(byte[] bytes) {
                                // Writes the bytes to a file in the app cache directory named by
                                // the current time in milliseconds; that file's path replaces the
                                // original.
                                File lubanCompressor = com.lengyue524.taishan.TaiShan.saveImage(context.getCacheDir() + File.separator + System.currentTimeMillis(), bytes);
                                compressedImages.putAll(new LinkedHashMap<String, String>() {{
                                    put(key, lubanCompressor.getAbsolutePath());
                                }});
                                final float progress = ((float) compressedImages.size() / (float) uploadFilesPathsNumber) * 100;
                                if (progressCallback != null) {
                                    progressCallback.onCompressImagesProgress((int) (progress));
                                }
                                Logger.d("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-00:" + uploadFilesPathsNumber);
                                Logger.d("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-01:" + compressedImages);
                                if (compressedImages.size() == uploadFilesPathsNumber) {
                                    Logger.d("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + compressedImages);
                                    callback.onSuccess(compressedImages);
                                    compressFinished = true;
                                }
                                compressReady = true;

                                //每当被调起一次，就执行一次下一遍历
                                if (!compressFinished && compressReady && it.hasNext()) {
                                    compressReady = false;
                                    Map.Entry<String, String> filePath_ = it.next();
                                    String key_ = filePath_.getKey();
                                    final String value_ = filePath_.getValue();
                                    Logger.d("lubanCompress", "lubanCompress-in-0-1=====>" + value_);
                                    compressWithLuban(it,uploadFilesPathsNumber, key_, value_, callback);
                                }

                            }
                        });
            } else {
                // Very tall or wide images are compressed with ImageCompressor on a new thread, so
                // this branch reports progress and calls back from that thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String mediaCompressPath = ImageCompressor.compressImage(value);
                        compressedImages.putAll(new LinkedHashMap<String, String>() {{
                            put(key, mediaCompressPath);
                        }});
                        final float progress = ((float) compressedImages.size() / (float) uploadFilesPathsNumber) * 100;
                        if (progressCallback != null) {
                            progressCallback.onCompressImagesProgress((int) (progress));
                        }
                        Logger.d("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-000:" + +uploadFilesPathsNumber);
                        Logger.d("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-001:" + compressedImages);
                        if (compressedImages.size() == uploadFilesPathsNumber) {
                            Logger.d("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + compressedImages);
                            callback.onSuccess(compressedImages);
                            compressFinished = true;
                        }
                        compressReady = true;
                        compressNext(it, uploadFilesPathsNumber, callback);
                    }
                }).start();

            }
        }
    }

    private void compressNext(final Iterator<Map.Entry<String, String>> it, final int uploadFilesPathsNumber, final RequestCallback<LinkedHashMap<String, String>> callback) {
        // Does nothing once the batch is finished or the iterator is spent; compressWithLuban
        // calls back into here after each entry.
        if (!compressFinished && compressReady && it.hasNext()) {
            compressReady = false;
            Map.Entry<String, String> filePath_ = it.next();
            compressWithLuban(it, uploadFilesPathsNumber, filePath_.getKey(), filePath_.getValue(), callback);
        }
    }

    /**
     * Starts the chain with the first entry; a HashMap gives no fixed order, so results arrive in
     * its iteration order, and an empty map starts nothing and never calls back.
     */
    private void compressFromHashMap(final HashMap<String, String> uploadFilesPaths, final RequestCallback<LinkedHashMap<String, String>> callback) {
        Logger.d("lubanCompress", "lubanCompress-in-0-uploadFilesPaths" + uploadFilesPaths.toString());
        if (uploadFilesPaths.size() > 0) {
            Iterator<Map.Entry<String, String>> it = uploadFilesPaths.entrySet().iterator();
            if (!compressFinished && compressReady && it.hasNext()) {
                compressReady = false;
                Map.Entry<String, String> filePath = it.next();
                String key = filePath.getKey();
                final String imagePath = filePath.getValue();
                Logger.d("lubanCompress", "lubanCompress-in-0-1");
                // The map size is passed as the total, so completion means every key has a result.
                compressWithLuban(it, uploadFilesPaths.size(), key, imagePath, callback);
            }
        }
    }

    /**
     * Same start as compressFromHashMap, but entries run in insertion order, and since one entry
     * is done at a time compressedImages keeps that order too.
     */
    private void compressFromLinkedHashMap(final LinkedHashMap<String, String> uploadFilesPaths, final RequestCallback<LinkedHashMap<String, String>> callback) {
        Logger.d("lubanCompress", "lubanCompress-in-0-uploadFilesPaths" + uploadFilesPaths.toString());
        if (uploadFilesPaths.size() > 0) {
            Iterator<Map.Entry<String, String>> it = uploadFilesPaths.entrySet().iterator();
            if (!compressFinished && compressReady && it.hasNext()) {
                compressReady = false;
                Map.Entry<String, String> filePath = it.next();
                String key = filePath.getKey();
                final String imagePath = filePath.getValue();
                Logger.d("lubanCompress", "lubanCompress-in-0-1=====>" + imagePath);
                compressWithLuban(it, uploadFilesPaths.size(), key, imagePath, callback);
            }
        }
    }

    private String buildOssInfoUrl() {
        // The sid string resource is put after "?" as it stands, so it must already be in
        // query-string form.
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        StringBuilder uri = new StringBuilder();
        String params = "?" + sid;

        uri.append(ServerConfig.getInstance().getBaseUrl() + "/api/getOSSInfo");
        uri.append(params);    //地址和参数

        return uri.toString();
    }

    public void notifyUploadFailed() {
        // Posted sticky, so subscribers that register later still receive the failure; two event
        // types carry the same upload_fail text.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventMessages.BoolStringBoolAltEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.upload_fail), false));
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventMessages.BoolStringBoolThirdEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.upload_fail), false));
    }

    /**
     * Uploads each path as its own OSS object and publishes the topic discussion after a non-.jpg
     * file succeeds.
     */
    public void uploadTopicFiles(String topicId, String uid, String text, final String status, ArrayList<String> uploadFilesPaths) {
        final TopicBean topic = new TopicBean();
        topic.setTopicID(topicId);
        topic.setDiscussContent(text);
        topic.setUid(uid);
        topic.setPublishstatus(status);
        if (uploadFilesPaths != null && uploadFilesPaths.size() > 0) {
            // Only uploadTasks is reset; ossTasks keeps the tasks of earlier calls.
            uploadTasks.clear();
            for (int i = 0; i < uploadFilesPaths.size(); i++) {
                String filePath = uploadFilesPaths.get(i);
                // Paths shorter than 4 characters are skipped, yet i still advances, so the object
                // key indexes stay tied to list positions.
                if (filePath.length() >= 4) {
                    // The last 4 characters serve as the extension; "/sdcard/a.mp4" gives ".mp4",
                    // while a 5-letter extension like ".jpeg" would give "jpeg" without the dot.
                    final String suffix = filePath.substring(filePath.length() - 4, filePath.length());
                    // For example uploadDir "t/", uploadFile "x" and i 1 with ".mp4" give the key
                    // "t/x_1.mp4".
                    final String objectKey = uploadDir + uploadFile + "_" + i + suffix;
                    Logger.log("successTopicLocation", filePath);
                    ObjectMetadata meta = new ObjectMetadata();

                    // Content type is set only when one can be derived from the path; otherwise
                    // the metadata carries none.
                    String mIMEType = FileTypeUtil.getMIMETypeFromUrl(filePath);
                    Logger.d("mIMEType", "video-mIMEType:" + mIMEType);
                    if (!StringUtils.isEmpty(mIMEType)) {
                        meta.setContentType(mIMEType);
                    }
                    // Built with the settings present at this moment, so the settings request must
                    // have finished for the client and bucket to be set.
                    final OssUploadTask uploadTask = new OssUploadTask(ossClient, bucket, objectKey, filePath);
                    uploadTasks.add(uploadTask);
                    uploadTask.startUpload("", meta, 0.0F, suffix, null, new RequestCallback<String>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFail(String result) {
                            // Each failed file posts the failure events on its own, so several
                            // failures post several times.
                            notifyUploadFailed();
                        }

                        @Override
                        public void onSuccess(String result) {
                            // Only the exact result "success" counts; any other text leaves the
                            // topic unchanged.
                            if (result.equals("success")) {
                                // A .jpg is taken as the cover picture and gets a picRoot URL;
                                // every other suffix is taken as the video and gets a webRoot URL.
                                if (".jpg".equalsIgnoreCase(suffix)) {
                                    String videoPlayUrl = picRoot + "/" + objectKey;
                                    Logger.log("successTopicLocation", videoPlayUrl);
                                    topic.setVideoPics(videoPlayUrl);
                                } else {
                                    String videoUrl = webRoot + "/" + objectKey;
                                    Logger.log("successTopicLocation", videoUrl);
                                    topic.setVideos(videoUrl);
                                }
                                // The discussion is sent from the video's callback using the
                                // shared topic, so it carries the cover URL only if the .jpg
                                // upload finished first.
                                if (!".jpg".equalsIgnoreCase(suffix)) {
                                    new TopicPublishPresenter().insertVideoDiscuss(topic, new RequestCallback<String>() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onFail(String s) {
                                            // A non-sticky event is posted first, then the sticky
                                            // failure events.
                                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.BoolStringBoolThirdEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.toplic_upload_fail), false));
                                            notifyUploadFailed();
                                        }

                                        @Override
                                        public void onSuccess(String result) {
                                            // Sticky success event for later subscribers, plus an
                                            // on-screen reminder.
                                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventMessages.BoolStringBoolEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.topic_submint_success), true));
                                            ReminderManager2.getInstance().setMessage("提交成功");
                                            ReminderManager2.getInstance().show();
                                            String message = "上传成功!!!!!!" + result;
                                            if (listener != null) {
                                                listener.onUploadSuccess();
                                            }
                                        }

                                    });
                                }
                            }
                        }
                    });
                    // The task is taken after startUpload so that cancelUploads can stop it later.
                    OSSAsyncTask task = uploadTask.getTask();
                    ossTasks.add(task);
                }
            }
        }
    }


    /**
     * Forwards the paths to the shared uploader in dskb.cn.dskbandroidphone.common and collects
     * its per-file results into out.
     */
    public void uploadImages(LinkedHashMap<String, String> uploadFilesPaths) {

        final LinkedHashMap<String, String> out = new LinkedHashMap<>();
        // A one-element array so the anonymous callback can change the count; only the first
        // failure reports.
        final int[] failCount = {0};

        dskb.cn.dskbandroidphone.common.OssUploader.getInstance().uploadImages(uploadFilesPaths, new RequestCallback<LinkedHashMap<String, String>>() {
            @Override
            public void onStart() {
                if (progressCallback != null) {
                    progressCallback.onStartUploadedImages();
                }
            }

            @Override
            public void onFail(LinkedHashMap<String, String> map) {
                Logger.d("commitPublishPhotos", "-commitPublishPhotos-onFail-" + map);
                // The uploader goes no further after a failed file, so the batch ends here with
                // the files uploaded so far.
                if (failCount[0]++ == 0 && progressCallback != null) {
                    progressCallback.onEndUploadedImages(out);
                }
            }

            @Override
            public void onSuccess(LinkedHashMap<String, String> map) {
                // Each success merges its map into out; out's size against the input size gives
                // progress, so 2 of 4 reports 50.
                out.putAll(map);
                Logger.d("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + map);
                Logger.d("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + map);
                Logger.d("commitPublishPhotos", "-commitPublishPhotos-in-size-" + uploadFilesPaths.toString());
                Logger.d("commitPublishPhotos", "-commitPublishPhotos-out-size-" + out.toString());
                if (progressCallback != null) {
                    float progress = ((float) out.size() / (float) uploadFilesPaths.size()) * 100;
                    progressCallback.onUploadImagesProgress((int) (progress));
                }
                //进行批量处理
                if (out.size() == uploadFilesPaths.size()) {
                    Logger.d("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + out);
                    if (progressCallback != null) {
                        progressCallback.onEndUploadedImages(out);
                    }
                }
            }
        });
    }

    /**
     * Compresses the given paths off the calling thread and reports once through
     * onEndCompressImages.
     */
    public void compressImagesAsync(final HashMap<String, String> uploadFilesPaths) {
        // These three fields carry the state of the current batch, so they are reset before the
        // worker thread starts the chain.
        compressedImages.clear();
        compressReady = true;
        compressFinished = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LinkedHashMap<String, String> out = new LinkedHashMap<>();
                compressFromHashMap(uploadFilesPaths, new RequestCallback<LinkedHashMap<String, String>>() {
                    // Makes sure onEndCompressImages is called at most once, whichever of onFail
                    // or onSuccess comes first.
                    boolean sign = false;

                    @Override
                    public void onStart() {
                        if (progressCallback != null) {
                            progressCallback.onStartCompressImages();
                        }
                    }

                    @Override
                    public synchronized void onFail(LinkedHashMap<String, String> map) {
                        if (progressCallback != null) {
                            if (sign) return;
                            // The map received is compressedImages itself, so it is copied into
                            // out before reporting.
                            out.putAll(map);
                            sign = true;
                            Logger.d("commitPublishPhotos", "-compressImages-onSuccess-all-" + out);
                            progressCallback.onEndCompressImages(out);
                        }

                    }

                    @Override
                    public void onSuccess(LinkedHashMap<String, String> map) {
                        // With no progressCallback the result is dropped and sign stays false.
                        if (progressCallback != null) {
                            if (sign) return;
                            out.putAll(map);
                            sign = true;
                            Logger.d("commitPublishPhotos", "-compressImages-onSuccess-all-" + out);
                            progressCallback.onEndCompressImages(out);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Same as compressImagesAsync but keeps the input order of a LinkedHashMap in both the chain
     * and the results.
     */
    public void compressLinkedImagesAsync(final LinkedHashMap<String, String> uploadFilesPaths) {
        compressedImages.clear();
        compressReady = true;
        compressFinished = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LinkedHashMap<String, String> out = new LinkedHashMap<>();
                compressFromLinkedHashMap(uploadFilesPaths, new RequestCallback<LinkedHashMap<String, String>>() {
                    boolean sign = false;

                    @Override
                    public void onStart() {
                        if (progressCallback != null) {
                            progressCallback.onStartCompressImages();
                        }
                    }

                    @Override
                    public synchronized void onFail(LinkedHashMap<String, String> map) {
                        if (progressCallback != null) {
                            if (sign) return;
                            out.putAll(map);
                            sign = true;
                            Logger.d("commitPublishPhotos", "-compressImages-onSuccess-all-" + out);
                            progressCallback.onEndCompressImages(out);
                        }

                    }

                    @Override
                    public void onSuccess(LinkedHashMap<String, String> map) {
                        if (progressCallback != null) {
                            if (sign) return;
                            out.putAll(map);
                            sign = true;
                            Logger.d("commitPublishPhotos", "-compressImages-onSuccess-all-" + out);
                            progressCallback.onEndCompressImages(out);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Calls cancel on every task sent by uploadTopicFiles on this instance, finished ones
     * included.
     */
    public void cancelUploads() {
        if (ossTasks != null) {
            for (int i = 0; i < ossTasks.size(); i++) {
                ossTasks.get(i).cancel();
            }
        }
    }

    /**
     * A null response leaves both the static settings and the client as they were.
     */
    public void initOssClient(UploadParamsResponse ossResponse) {

        if (ossResponse != null) {
            // Written before building the client, so even if building fails the static fields
            // already hold the new values.
            endpoint = ossResponse.endpoint;
            accessKeyId = ossResponse.accessKeyId;
            accessKeySecret = ossResponse.accessKeySecret;
            bucket = ossResponse.bucket;
            uploadDir = ossResponse.uploadDir;
            uploadFile = ossResponse.uploadFile;
            webRoot = ossResponse.webRoot;
            picRoot = ossResponse.picRoot;

            try {
                OSSPlainTextAKSKCredentialProvider credentialProvider;
                // Builds the client from the plain key pair in the settings.
                credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);

                ClientConfiguration conf = new ClientConfiguration();
                // Connect and socket timeouts are in milliseconds, so 30 seconds each; at most 5
                // requests run together, and each failed request is retried up to 2 times.
                conf.setConnectionTimeout(30000); // 连接超时
                conf.setSocketTimeout(30000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数

                //关闭SDK调试日志。
                OSSLog.disableLog();
                ossClient = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);

            } catch (Exception e) {
                // On failure the failure events are posted and ossClient keeps its previous value,
                // null if it was never built.
                notifyUploadFailed();
            }
        }
    }


    /**
     * Applies the cached settings at once, then always asks the server for fresh ones.
     */
    public void loadUploadParams() {
        boolean hasParams = false;
        // The same cache key is written below, so each successful fetch serves the next instance.
        final UploadParamsResponse cachedParams = (UploadParamsResponse) cacheManager.getAsObject("baoliao_cache_YOUR_DECRYPT_KEY");
        uploadParams = cachedParams;
        if (cachedParams != null) {
            initOssClient(uploadParams);
            hasParams = true;
        }
        final boolean finalHasParams = hasParams;

        RequestManager.getInstance().simpleGet(buildOssInfoUrl(), new
                RequestCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFail(String result) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The body must look like a JSON object, starting with "{" and ending with
                        // "}"; anything else goes to onFail, which does nothing.
                        if (result == null || result.length() <= 0
                                || !result.startsWith("{") || !result.endsWith("}")) {
                            onFail("");
                            return;
                        }

                        // The response wraps the settings in the encrypted field info, which is
                        // decrypted with a fixed key string and then parsed.
                        uploadEncoding = UploadEnCodingResponse.objectFromData(result);
                        try {
                            if (uploadEncoding != null) {
                                String decode_result = CryptoUtil.decrypt("YOUR_OSS_INFO_KEY", uploadEncoding.info);
                                uploadParams = UploadParamsResponse.objectFromData(decode_result);
                                // Cached after every successful decrypt, even when this instance
                                // keeps the cached client, so a refreshed set takes effect on a
                                // later instance.
                                cacheManager.put("baoliao_cache_YOUR_DECRYPT_KEY", uploadParams);
                            }
                        } catch (Exception e) {
                            // If decrypting or parsing throws, uploadParams keeps its earlier
                            // value, which is null when there was no cache, and initOssClient then
                            // does nothing.
                            System.out.print(e.toString());
                        }
                        // initialize the client only if no cached params were available
                        if (!finalHasParams) initOssClient(uploadParams);

                    }
                });

    }

    /**
     * Holds the last encrypted server response; it is only read in loadUploadParams.
     */
    private UploadEnCodingResponse uploadEncoding;

}
