/*
 * One callback; the implementer parses the string itself.
 */
package dskb.cn.dskbandroidphone.subscribe.view;

/**
 * 更多订阅：收到服务端的原始回复（失败时为失败信息）。
 */
public interface MoreSubView {
    void getSubColumnsView(String result);
}
