package dskb.cn.dskbandroidphone.pay.callback;

/**
 * The screen a payment (an appreciation) was started from; AccountHelper reports the outcome to it.
 */
public interface PayResultListener {

    /**
     * @param isSuccess whether the payment went through
     * @param data      the result that the page's script receives
     */
    void payCallback(boolean isSuccess, String data);
}
