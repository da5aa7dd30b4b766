/*
 * Four callbacks a scrolling list fires; scrollY comes only with the up and down movements.
 */
package dskb.cn.dskbandroidphone.newslist.listener;

/**
 * The scroll of an article list: up or down by scrollY, and reaching its top or bottom.
 */
public interface ScrollCallback {
    void onUpScrolling(int scrollY);

    void onTopReached();

    void onBottomReached();

    void onDownScrolling(int scrollY);
}
