/*
 * Callbacks a paged list raises when a page attaches, settles as selected, or detaches.
 */
package dskb.cn.dskbandroidphone.smallVideo.listener;

import android.view.View;

public interface PageListener {
    void onPageAttached();

    void onPageSelected(int position, boolean isBottom, View view);

    void onPageDetached(boolean isNext, int position, View view);

}
