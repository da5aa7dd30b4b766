/*
 * Hands the SDK WebView's file-picker requests to a FileChooserCallback supplied at construction.
 * onShowFileChooser is forwarded to the multi-result Uri[] method, and its boolean result is
 * returned unchanged. Both openFileChooser forms end in the single-Uri method, with the capture
 * argument dropped.
 */
package dskb.cn.dskbandroidphone.common;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 自定义FileChooserChromeClient
 * 处理WebView中文件选取相关
 */
public class FileChooserChromeClient extends WebChromeClient {

    /**
     * Never null-checked; every chooser request dereferences it, so it must be non-null.
     */
    private FileChooserCallback listener;

    /**
     * The Interface FileChooserCallBack.
     */
    public interface FileChooserCallback {

        /**
         * Receives the single-file callback along with the page's accept type.
         */
        void openFileChooserCallBack(ValueCallback<Uri> uploadFile,
                                     String acceptType);

        /**
         * The boolean returned here becomes onShowFileChooser's result.
         */
        boolean openFileChooserCallBackAndroid5(WebView webView,
                                                ValueCallback<Uri[]> filePathCallback,
                                                FileChooserParams fileChooserParams);
    }

    public FileChooserChromeClient(FileChooserCallback listener) {
        this.listener = listener;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returning true tells the WebView that the listener has taken over filePathCallback.
        boolean flag = listener.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
        return flag;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile,
                                String acceptType, String capture) {
        // The capture hint is discarded; only the callback and accept type reach the listener.
        openFileChooser(uploadFile, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile,
                                String acceptType) {
        listener.openFileChooserCallBack(uploadFile, acceptType);
    }

}
