/*
 * Wraps the tip-off screen's loading view around the fetch of upload settings. init shows the
 * loading state until that fetch ends, and on failure it also shows the network error. Uploads and
 * cancellation go to one BaoliaoPresenter2 that the presenter owns for its lifetime.
 */
package dskb.cn.dskbandroidphone.crypto;

import dskb.cn.dskbandroidphone.base.view.LoadingView;
import dskb.cn.dskbandroidphone.common.OssUploader;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.model.BaoliaoPostBean;

import java.util.ArrayList;

/**
 * The tip-off screen's presenter: gets the upload settings (a failure shows the screen's network
 * error) and sends a tip-off with its pictures or video through BaoliaoPresenter2.
 */
public class BaoliaoPresenter {

    /**
     * Checked for null before each use.
     */
    private LoadingView view;
    /**
     * There is one sender per presenter, so cancelUpload reaches the upload that uploadMedia
     * started.
     */
    private final BaoliaoPresenter2 sender = new BaoliaoPresenter2();

    public BaoliaoPresenter(LoadingView view) {
        this.view = view;
    }

    public void init() {
        if (view != null) {
            view.showLoading();
        }
        OssUploader.getInstance().fetchUploadParams(new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ready) {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onFail(Boolean ready) {
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                }
            }
        });
    }

    public void uploadMedia(BaoliaoPostBean post, ArrayList<String> mediaPaths, String mediaType) {
        // The outcome reaches the screen through EventBus from the sender, not through this
        // presenter.
        sender.postBaoliao(post, mediaPaths, mediaType);
    }

    public void cancelUpload() {
        sender.cancelUpload();
    }
}
