/*
 * Scroll listener for the special-topic list that does two jobs on each scroll callback. It stops
 * the adapter's playing video once the playing item leaves the screen. It also posts a
 * TabSyncRunnable to the UI thread so the tab bars follow the list. It reads and writes the
 * activity's package-visible fields directly (newsAdapter, screenHeight, isTop, isScroll), and it
 * shares lastPosition with the runnable, which updates it after each sync.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.founder.common.util.Logger;

class ScrollListener implements AbsListView.OnScrollListener {

    /**
     * Shared with TabSyncRunnable, which reaches the activity's list and tab bars through this
     * field.
     */
    final NewsSpecialActivity activity;

    private SparseArray positionCache;
    //上次处理的首个可见位置
    int  lastPosition;

    ScrollListener(NewsSpecialActivity activity) {
        this.activity = activity;
        //作用同HashMap<Integer, Object>()
        this.positionCache = new SparseArray<>(0);
        this.lastPosition = 0;
    }


    /**
     * 监听listView的scroll改变顶部tab的状态
     *
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Uses window coordinates: a playing item whose top is at or above 0, or at or below
        // screenHeight, counts as off-screen; isTop records that it left by this check.
        if (activity.newsAdapter != null && activity.newsAdapter.isPlayingVideo()) {
            View firstView = activity.newsAdapter.getPlayingItemView();
            if (firstView != null) {
                int[] loc = new int[2];
                firstView.getLocationInWindow(loc);
                if (loc[1] <= 0 || loc[1] >= activity.screenHeight) {
                    activity.newsAdapter.stopPlayer();
                    activity.isTop = true;
                    Logger.log("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                }
            }

            View lastView = activity.newsAdapter.getPlayingItemBottomView();
            if (lastView != null) {
                int[] loc = new int[2];
                lastView.getLocationInWindow(loc);
                // The bottom-view check catches an item pushed past the lower edge; here isTop is
                // set false.
                if (loc[1] >= activity.screenHeight) {
                    activity.newsAdapter.stopPlayer();
                    activity.isTop = false;
                    Logger.log("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                }
            }
        }
        //tab 联动
        if (view.getChildAt(0) != null) {
            // Skipped while the list has no children, such as before its first layout pass.
            activity.runOnUiThread(new TabSyncRunnable(this, firstVisibleItem));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //有移动或者滑动状态时，联动有效
        if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL ) {
            activity.isScroll = true;
        }
    }
}
