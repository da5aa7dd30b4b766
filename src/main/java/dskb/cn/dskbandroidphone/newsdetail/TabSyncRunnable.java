/*
 * Syncs both tab bars with the special-topic list after a scroll. Each entry of the activity's
 * tabItemList holds a "pos", the list position where that tab's section starts, in ascending
 * order. run finds the section containing the captured first-visible position and moves the
 * indicators of topTabLayout and tabLayout to it. It then shows or hides the pinned topTabLayout
 * depending on how far the list has scrolled. Finally it records the child offset and position, so
 * the next run can skip repeated updates.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import dskb.cn.dskbandroidphone.R;

import java.util.HashMap;

class TabSyncRunnable implements Runnable{

    /**
     * First visible item passed to onScroll when this runnable was posted; it may differ from the
     * list's live position read in run.
     */
    final int position;
    final ScrollListener scrollListener;

    TabSyncRunnable(ScrollListener scrollListener, int position) {
        this.scrollListener = scrollListener;
        this.position = position;
    }

    @Override
    public void run() {
        // Does nothing if the list has no children by the time the posted runnable executes.
        View firstVisiableChild = scrollListener.activity.lvSpecial.getChildAt(0);
        if (firstVisiableChild != null) {
            // mTabHeight is the bottom edge of tabLayout in pixels.
            int mTabHeight = scrollListener.activity.tabLayout.getBottom();
            int currentPosition = scrollListener.activity.lvSpecial.getFirstVisiblePosition();
            int scrollHeight = firstVisiableChild.getTop();
            int itemHeight = firstVisiableChild.getHeight();
            // The threshold is 40dp in pixels, rounded, subtracted from that bottom edge; e.g.
            // with bottom 600 and density 3 it gives 600 - (int)120.5 = 480.
            int tabLayoutTop = mTabHeight - (int) (scrollListener.activity.getApplication().getResources().getDisplayMetrics().density * 40 + 0.5f);
            for (int i = 0; i < scrollListener.activity.tabItemList.size(); i++) {

                // The last entry has no following "pos", so its section runs to the end of the
                // list.
                if(i == scrollListener.activity.tabItemList.size() - 1){
                    if (i == scrollListener.activity.tabItemList.size() - 1 && (int)(scrollListener.activity.tabItemList.get(i).get("pos")) <= position) {
                        long endTime = System.currentTimeMillis() / 1000;
                        // TabLayout's setScrollPosition takes a tab index plus an offset, so index
                        // i-1 with offset 1.0 places the indicator at tab i; a single-entry list
                        // clamps the index to 0.
                        scrollListener.activity.topTabLayout.setScrollPosition(i-1 < 0 ? 0 :i-1, 1.0f, true, true);
                        scrollListener.activity.tabLayout.setScrollPosition(i-1 < 0 ? 0 :i-1, 1.0f, true, true);
                    }
                }else{
                    // Entry i covers positions pos(i) up to pos(i+1)-1; e.g. with starts 0, 5, 9
                    // and position 6, only i = 1 matches.
                    if ((int)  scrollListener.activity.tabItemList.get(i).get("pos") <= position && (int) (scrollListener.activity.tabItemList.get(i + 1).get("pos")) > position) {
                        if(i == 0){
                            long endTime = System.currentTimeMillis() / 1000;
                            // Without a user scroll, the indicator jumps straight to tab i; the
                            // clamp has no effect here because i-1 < 0 only when i is 0.
                            if(!scrollListener.activity.isScroll){
                                scrollListener.activity.topTabLayout.setScrollPosition(i-1 < 0 ? 0 :i, 1.0f, true, true);
                                scrollListener.activity.tabLayout.setScrollPosition(i-1 < 0 ? 0 :i, 1.0f, true, true);
                            }else{
                                // During user scrolling, an update happens only when the first
                                // visible position changed since the last run, which avoids
                                // repeated indicator moves.
                                if(scrollListener.lastPosition != position){
                                    // For the first section the offset is 0, so the indicator
                                    // stays on tab 0.
                                    scrollListener.activity.topTabLayout.setScrollPosition(i-1 < 0 ? 0 :i-1, 0, true, true);
                                    scrollListener.activity.tabLayout.setScrollPosition(i-1 < 0 ? 0 :i-1, 0, true, true);
                                }
                            }
                        }else if (i == scrollListener.activity.tabItemList.size() - 2) {
                            long endTime = System.currentTimeMillis() / 1000;
                            if(!scrollListener.activity.isScroll){
                                scrollListener.activity.topTabLayout.setScrollPosition(i-1 < 0 ? 0 :i, 1.0f, true, true);
                                scrollListener.activity.tabLayout.setScrollPosition(i-1 < 0 ? 0 :i, 1.0f, true, true);
                            }else{
                                if(scrollListener.lastPosition != position){
                                    scrollListener.activity.topTabLayout.setScrollPosition(i-1 < 0 ? 0 :i-1, 1.0f, true, true);
                                    scrollListener.activity.tabLayout.setScrollPosition(i-1 < 0 ? 0 :i-1, 1.0f, true, true);
                                }
                            }
                        } else {
                            long endTime = System.currentTimeMillis() / 1000;
                            if(!scrollListener.activity.isScroll){
                                scrollListener.activity.topTabLayout.setScrollPosition(i-1 < 0 ? 0 :i, 1.0f, true, true);
                                scrollListener.activity.tabLayout.setScrollPosition(i-1 < 0 ? 0 :i, 1.0f, true, true);
                            }else{
                                if(scrollListener.lastPosition != position){
                                    scrollListener.activity.topTabLayout.setScrollPosition(i-1 < 0 ? 0 :i-1, 1.0f, true, true);
                                    scrollListener.activity.tabLayout.setScrollPosition(i-1 < 0 ? 0 :i-1, 1.0f, true, true);
                                }
                            }
                        }
                    }
                }
            }
            // A list with a single tab entry never toggles the pinned bar.
            if(scrollListener.activity.tabItemList != null && scrollListener.activity.tabItemList.size() != 1) {
                // Near the top, where the first child is offset by less than the threshold and the
                // position is 0 or 1, the pinned bar is hidden and cleared; e.g. offset -300 with
                // threshold 480 at position 1 hides it.
                if((Math.abs(scrollHeight) < tabLayoutTop )  && currentPosition <= 1) {
                    scrollListener.activity.topTabLayout.setVisibility(View.GONE);
                    scrollListener.activity.lvSpecial.scrollBy(0, 0);
                    scrollListener.activity.isFirst =0;
                    scrollListener.activity.topTabLayout.setBackgroundColor(scrollListener.activity.getResources().getColor(R.color.transparent));
                }else if(currentPosition >= 1){
                    scrollListener.activity.topTabLayout.setBackgroundColor(scrollListener.activity.getResources().getColor(R.color.white));
                    scrollListener.activity.topTabLayout.setVisibility(View.VISIBLE);
                }
            }

            scrollListener.activity.topTabLayout.postInvalidate();
            scrollListener.activity.lvSpecial.postInvalidate();
            // Stores the first child's top offset and the handled position for the activity and
            // for the next run's change check.
            scrollListener.activity.scrollDistance = scrollHeight;
            scrollListener.lastPosition = position;
        }
    }
}
