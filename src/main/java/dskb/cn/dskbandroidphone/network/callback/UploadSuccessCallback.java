/*
 * Declares one no-argument hook, onUploadSuccess, that carries no result data.
 */
package dskb.cn.dskbandroidphone.network.callback;

/**
 * 上传成功后返回的接口
 */
public interface UploadSuccessCallback {

    void onUploadSuccess();
}
