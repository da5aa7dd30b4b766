/*
 * Background job that compresses a chosen video and then submits a report with it. onHandleIntent
 * reads the report fields and file paths, creates a BaoliaoPresenter2 and publishes it on the
 * application, and installs a progress listener on VideoProcessor. Each progress step updates the
 * reminder and broadcasts progress; at 100 a worker thread swaps the compressed file into the
 * attachment list and posts the report once. A compression exception sends a failure broadcast
 * instead.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.crypto.BaoliaoPresenter2;
import dskb.cn.dskbandroidphone.home.model.BaoliaoPostBean;

import java.util.ArrayList;

public class BaoliaoService extends IntentService {
    public BaoliaoService() {
        super("baoliao");
    }

    /**
     * Attachment paths; entries containing ".mp4" are replaced by filePath after compression, so
     * the list must be present.
     */
    ArrayList<String> dataList;
    String content;
    String userName;
    String phone;
    /**
     * Allows a single post per compression; cleared right after the post so later reports of 100
     * do not post again.
     */
    boolean isOne;

    /**
     * Action of every broadcast from this service; progress broadcasts are limited to the app
     * package.
     */
    public String receiverAction = "BaoliaoReceiver";
    BaoliaoPresenter2 presenter;
    String videoPath ;
    String filePath ;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * IntentService runs this on its worker thread, one intent at a time.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

         videoPath = intent.getStringExtra("videoPath");
         filePath = intent.getStringExtra("filePath");
        dataList = intent.getStringArrayListExtra("dataList");
        content = intent.getStringExtra("contentStr");
        userName = intent.getStringExtra("nameStr");
        phone = intent.getStringExtra("phoneStr");


        isOne = intent.getBooleanExtra("isOne", false);
        presenter = new BaoliaoPresenter2();
        presenter.start();
        // Published on the application object, so code elsewhere can reach the presenter.
        ReaderApplication.getInstace().baoliaoPresenterIml = presenter;

        // The listener is set through a static method, so it replaces any earlier listener for all
        // later compressions.
        com.hw.videoprocessor.VideoProcessor.setProgressListener(new com.hw.videoprocessor.VideoProcessor.ProgressListener() {
            @Override
            public void onProgress(final int press, final float mProgress) {

                final ReminderManager2 instance = ReminderManager2.getInstance();

                instance.updateProgress("压缩中",mProgress);
                Intent intent = new Intent(receiverAction);
                intent.putExtra("servicePress", press);
                intent.putExtra("serviceProgres", mProgress);
                intent.setPackage("dskb.cn.dskbandroidphone");
                sendBroadcast(intent);

                // At 100 the report is posted only if VideoDecodeThread.isCanceled is false.
                if (press == 100) {
                    if (!com.hw.videoprocessor.VideoDecodeThread.isCanceled) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    // Waits one second on a new thread before changing the list
                                    // and posting; an interruption is printed and the post still
                                    // runs.
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (dataList.get(i).contains(".mp4")) {
                                        dataList.set(i, filePath);
                                    }
                                }
                                if (isOne) {
                                    BaoliaoPostBean baoliaoPostBean = new BaoliaoPostBean();
                                    baoliaoPostBean.userName = userName;
                                    baoliaoPostBean.phone = phone;
                                    baoliaoPostBean.topic = content;
                                    // The content text fills both topic and content, and the third
                                    // postBaoliao argument is an empty string.
                                    baoliaoPostBean.content = content;
                                    presenter.postBaoliao(baoliaoPostBean, dataList, "");
                                    isOne = false;
                                }
                            }
                        }.start();
                    }
                }
            }
        });

        try{
            // The source is the videoPath URI and the output goes to filePath, which is the path
            // later swapped into dataList.
            com.hw.videoprocessor.VideoProcessor.scaleVideo(ReaderApplication.getInstace(), Uri.parse(videoPath),filePath, 0, 0);
        }catch (Exception e){
            e.printStackTrace();
            // This failure broadcast carries serviceSuccess=false and, unlike the progress
            // broadcasts, sets no package.
            Intent failIntent = new Intent(receiverAction);
            failIntent.putExtra("serviceSuccess",false);
            sendBroadcast(failIntent);
        }

    }
}
