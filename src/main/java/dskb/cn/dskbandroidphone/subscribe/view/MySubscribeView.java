/*
 * One callback; the implementer parses the raw string itself.
 */
package dskb.cn.dskbandroidphone.subscribe.view;

/**
 * 我的订阅列表：收到服务端的原始回复（失败时为失败信息）。
 */
public interface MySubscribeView {
    void getMySubscribe(String result);
}
