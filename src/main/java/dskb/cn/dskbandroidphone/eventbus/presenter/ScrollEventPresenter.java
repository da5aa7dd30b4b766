/*
 * Requests a scroll to top, identified only by an int position.
 */
package dskb.cn.dskbandroidphone.eventbus.presenter;

public interface ScrollEventPresenter {
    void needScrollToTopEvent(int position);
}
