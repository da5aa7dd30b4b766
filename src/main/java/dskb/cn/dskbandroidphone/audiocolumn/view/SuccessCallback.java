/*
 * Single-method callback that hands a result of type T to its caller on success.
 */
package dskb.cn.dskbandroidphone.audiocolumn.view;

/**
 * @desc描述 成功回调接口
 */
public interface SuccessCallback<T> {

    void onSuccess(T data);
}
