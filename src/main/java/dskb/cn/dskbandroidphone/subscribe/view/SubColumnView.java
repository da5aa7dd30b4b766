/*
 * One callback; the implementer must parse the string.
 */
package dskb.cn.dskbandroidphone.subscribe.view;

/**
 * 推荐订阅号列表：收到服务端的原始回复（失败时为失败信息）。
 */
public interface SubColumnView {
    void getRecSubColumns(String result);
}
