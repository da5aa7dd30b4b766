/*
 * Contract for loading headlines for a given position and cancelling it.
 */
package dskb.cn.dskbandroidphone.model;

public interface HeadlineList {
    void loadHeadlines(int position);
    void unsubscribe();
}
