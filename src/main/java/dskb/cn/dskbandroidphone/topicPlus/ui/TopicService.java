/*
 * Compresses a video in a background worker, reports progress, and then uploads the topic's files.
 * onHandleIntent reads the video path, output path, file list, topic id, user id and text from the
 * intent, then registers a progress listener. After that it calls VideoProcessor.scaleVideo to
 * write the scaled video to filePath. Each progress callback updates the reminder and sends a
 * broadcast limited to the app's package. The first callback that reports 100 while isOne is set,
 * and while decoding has not been canceled, starts a thread that swaps the ".mp4" entries of the
 * list for filePath and uploads the list through OssUploader. If scaleVideo throws, a broadcast
 * carrying serviceSuccess false is sent instead.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.hw.videoprocessor.VideoDecodeThread;
import com.hw.videoprocessor.VideoProcessor;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.network.upload.OssUploader;

import java.util.ArrayList;

public class TopicService extends IntentService {
    /**
     * Action used for every broadcast sent here; a receiver must filter on this exact string to
     * get progress or failure.
     */
    public String broadcastAction = "TopicReceiver";
    String videoPath, filePath;
    OssUploader uploadPresenter;
    ArrayList<String> dataList;
    String topicId;
    String uid;
    String content;
    /**
     * Read from the "isOne" extra with a default of false. If it arrives false, the upload branch
     * never runs for that intent.
     */
    boolean isOne;

    public TopicService() {
        super("topic");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        videoPath = intent.getStringExtra("videoPath");
        filePath = intent.getStringExtra("filePath");
        dataList = intent.getStringArrayListExtra("dataList");
        topicId = intent.getStringExtra("topicID");
        uid = intent.getStringExtra("uid");
        content = intent.getStringExtra("content");
        isOne = intent.getBooleanExtra("isOne",false);
        // A new uploader is made for each intent and also stored on the application instance, so
        // it stays reachable after this method returns.
        uploadPresenter = new OssUploader(ReaderApplication.getInstace());
        ReaderApplication.getInstace().compressUploadImagesPresenterIml = uploadPresenter;

        // The listener is registered before scaleVideo runs, so progress from this call reaches
        // it.
        VideoProcessor.setProgressListener(new VideoProcessor.ProgressListener() {
            @Override
            public void onProgress(int total_progress, float progress_1) {
                //专区压缩进度
                ReminderManager2.getInstance().updateProgress("压缩中", progress_1);

                // The broadcast carries the overall progress under "servicePress" and the step
                // progress under "serviceProgres". setPackage keeps it within this app's package.
                Intent intent2 = new Intent(broadcastAction);
                intent2.putExtra("servicePress", total_progress);
                intent2.putExtra("serviceProgres", progress_1);
                intent2.setPackage("dskb.cn.dskbandroidphone");
                sendBroadcast(intent2);
                String message = new StringBuffer().append("=================>").append(total_progress).toString();
                // The upload starts only when total_progress reaches exactly 100, isCanceled is
                // false and isOne is still set.
                if (total_progress == 100 && !VideoDecodeThread.isCanceled && isOne) {
                    // isOne is cleared before the first upload starts, so later callbacks
                    // reporting 100 do not upload again.
                    isOne = false;
                    // Final local copies are needed for the anonymous thread to capture. The
                    // thread reads these copies, so a later intent that reassigns the fields does
                    // not change this upload. The list is still the same object that came from the
                    // intent.
                    final ArrayList<String> list = dataList;
                    final String path = filePath;
                    final String tId = topicId;
                    final String userId = uid;
                    final String text = content;
                    final OssUploader uploader = uploadPresenter;
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                // Waits one second before the list is rewritten and uploaded. If
                                // the wait is interrupted, the trace is printed and the upload
                                // still goes ahead.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Every entry whose text contains ".mp4" is replaced in place by the
                            // scaled output path. For example ["a.jpg", "clip.mp4"] with path
                            // "/out.mp4" becomes ["a.jpg", "/out.mp4"].
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).contains(".mp4")) {
                                    list.set(i,path);
                                }
                            }
                            uploader.uploadTopicFiles(tId, userId, text, "0", list);
                        }
                    }.start();
                }
            }
        });
        try {
            VideoProcessor.scaleVideo(ReaderApplication.getInstace(), Uri.parse(videoPath), filePath, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent2 = new Intent(broadcastAction);
            intent2.putExtra("serviceSuccess", false);
            sendBroadcast(intent2);
        }
    }
}
