/*
 * One callback through which search results reach the screen as an unparsed string.
 */
package dskb.cn.dskbandroidphone.subscribe.view;

/**
 * 搜索订阅号：收到服务端的原始回复（失败时为失败信息）。
 */
public interface LoadView {
    void searchSubColumnsView(String result);
}
