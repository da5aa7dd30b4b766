/*
 * Contract for exchanging a WeChat authorization code for a user and for cancelling that request.
 */
package dskb.cn.dskbandroidphone.model;

public interface WXAuth {
    void authorize(String code);

    void unsubscribe();
}
