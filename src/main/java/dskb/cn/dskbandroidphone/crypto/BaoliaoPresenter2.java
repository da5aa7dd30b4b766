/*
 * Sends a tip-off in two steps. First, real local files and http addresses from the picker's list
 * go to OssUploader under index keys. Once every file has come back, the resulting addresses are
 * split by extension into pictures and videos and posted as a form with the poster's fields. A
 * cancel flag, cleared by each postBaoliao, silences every later step. cancelUpload also cancels
 * the pending form call, while an OSS upload still running finishes and its result is ignored.
 */
package dskb.cn.dskbandroidphone.crypto;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.OssUploader;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.model.BaoliaoPostBean;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.share.ServerConfig;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;

/**
 * Sends a tip-off: uploads its pictures and videos (OSS), then submits the text with their
 * addresses (submitTipOff). The outcome goes out as a BoolStringBoolAltEvent. (The screen's
 * "BaoliaoReceiver" broadcast with "serviceSuccess" tells of a finished video compression, which
 * makes the screen post: an outcome sent there would post the tip-off again.)
 */
public class BaoliaoPresenter2 {

    /**
     * volatile so that a cancel set on one thread is seen by callbacks that run on another.
     */
    private volatile boolean cancelled;
    /**
     * Holds only the latest submit's call; null until a form has been sent.
     */
    private Call submitCall;

    /** Gets the upload settings ready. */
    public void start() {
        // The callback overrides nothing, so the outcome of the fetch is not acted on here.
        OssUploader.getInstance().fetchUploadParams(new RequestCallback<Boolean>() {
        });
    }

    /** files may hold the picker's placeholders; only local files and addresses are sent. */
    public void postBaoliao(final BaoliaoPostBean post, ArrayList<String> files, String mediaType) {
        cancelled = false;
        final LinkedHashMap<String, String> uploads = new LinkedHashMap<>();
        if (files != null) {
            for (String path : files) {
                // Keeps only non-null entries that are either an address starting with "http" or
                // an existing regular file. Placeholders and missing files are dropped.
                if (path != null && (path.startsWith("http") || new File(path).isFile())) {
                    // Keys are "0", "1" and so on in list order, and the LinkedHashMap keeps that
                    // order. For example, ["a.jpg", placeholder, "b.mp4"] gives {"0": "a.jpg",
                    // "1": "b.mp4"}.
                    uploads.put(String.valueOf(uploads.size()), path);
                }
            }
        }
        if (uploads.isEmpty()) {
            // With nothing to upload, the text is submitted at once with empty pics and videos.
            submit(post, new ArrayList<String>());
            return;
        }
        OssUploader.getInstance().uploadImages(uploads, new RequestCallback<LinkedHashMap<String, String>>() {
            @Override
            public void onSuccess(LinkedHashMap<String, String> uploaded) {
                // Submits only when every file came back. A shorter result posts nothing, and then
                // no outcome event is sent.
                if (!cancelled && uploaded.size() == uploads.size()) {
                    submit(post, new ArrayList<>(uploaded.values()));
                }
            }

            @Override
            public void onFail(LinkedHashMap<String, String> uploaded) {
                finish(false, ReaderApplication.getInstace().getString(R.string.upload_fail));
            }
        });
    }

    private void submit(BaoliaoPostBean post, ArrayList<String> urls) {
        // Checked again here because the upload callback can arrive after cancelUpload.
        if (cancelled) {
            return;
        }
        StringBuilder pics = new StringBuilder();
        StringBuilder videos = new StringBuilder();
        for (String url : urls) {
            // The test runs on the lowercased address, so ".MP4" also counts as video; every other
            // address goes to pics. For example, ["x.jpg", "y.MP4", "z.png"] gives pics
            // "x.jpg,z.png" and videos "y.MP4".
            StringBuilder list = url.toLowerCase().endsWith(".mp4") ? videos : pics;
            list.append(list.length() > 0 ? "," : "").append(url);
        }
        Account account = ReaderApplication.getInstace().getAccountInfo();
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", ReaderApplication.getInstace().getString(R.string.post_sid));
        // With no account, uid 0 is sent. Null text fields below are sent as empty strings.
        params.put("uid", String.valueOf(account != null ? account.getUid() : 0));
        params.put("userName", post.userName == null ? "" : post.userName);
        params.put("phone", post.phone == null ? "" : post.phone);
        params.put("topic", post.topic == null ? "" : post.topic);
        params.put("content", post.content == null ? "" : post.content);
        params.put("pics", pics.toString());
        params.put("videos", videos.toString());
        submitCall = RequestManager.getInstance().postForm(ServerConfig.getInstance().getBaseUrl() + "/api/submitTipOff", params,
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject reply = new JSONObject(result);
                            // The reply's success flag and msg decide the outcome, and a missing
                            // success reads as false. A reply that is not JSON ends in the generic
                            // upload-failed text.
                            finish(reply.optBoolean("success"), reply.optString("msg"));
                        } catch (Exception e) {
                            finish(false, ReaderApplication.getInstace().getString(R.string.upload_fail));
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        finish(false, ReaderApplication.getInstace().getString(R.string.upload_fail));
                    }
                });
    }

    private void finish(boolean success, String msg) {
        if (cancelled) {
            return;
        }
        // success is passed twice: as the outcome and as the event's last flag.
        EventBus.getDefault().post(new EventMessages.BoolStringBoolAltEvent(success, msg, success));
    }

    public void cancelUpload() {
        // The flag is set before the call is cancelled, so a reply that races with the cancel is
        // still dropped by finish.
        cancelled = true;
        if (submitCall != null) {
            submitCall.cancel();
        }
    }

    /** The screen is done with this upload. */
    public void release() {
        // Release is the same as cancelUpload.
        cancelUpload();
    }
}
