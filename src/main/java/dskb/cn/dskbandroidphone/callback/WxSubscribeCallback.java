/*
 * Callback that reports the result of sending a WeChat subscription message, as a string.
 */
package dskb.cn.dskbandroidphone.callback;

public interface WxSubscribeCallback {

    //接收微信小程序发送到公众号的信息
    void sendWxSubMsgResult(String msg);
}
