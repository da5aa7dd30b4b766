/*
 * A process-wide dispatcher that is itself a ScrollCallback. A scroll source calls its four
 * methods, and each call is forwarded to every registered listener in the order they were added.
 * The instance and its listener list outlive any one screen, so listeners stay registered until
 * release() empties the list.
 */
package dskb.cn.dskbandroidphone.newslist.scroll;

import java.util.ArrayList;
import java.util.List;

import dskb.cn.dskbandroidphone.newslist.listener.ScrollCallback;

/**
 * Passes the scroll of the article lists on to the views that follow it (rows that move with the
 * page). The home screen releases the listeners when it closes.
 */
public class ScrollEventManager implements ScrollCallback {

    /**
     * Created lazily on the first getInstance() call; the class-level lock keeps two threads from
     * making two instances.
     */
    private static ScrollEventManager instance;

    private final List<ScrollCallback> listeners = new ArrayList<>();

    public static synchronized ScrollEventManager getInstance() {
        if (instance == null) {
            instance = new ScrollEventManager();
        }
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) {
            // Only the listeners are dropped and the instance is kept, so a later getInstance()
            // returns the same object with an empty list.
            instance.listeners.clear();
        }
    }

    public void addListener(ScrollCallback listener) {
        // Adding the same listener twice is ignored, with sameness judged by equals(), so a
        // listener gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onUpScrolling(int scrollY) {
        // The loop runs over a copy, so a listener that adds another listener while it handles an
        // event cannot cause a ConcurrentModificationException. The newcomer first hears the next
        // event.
        for (ScrollCallback listener : new ArrayList<>(listeners)) {
            listener.onUpScrolling(scrollY);
        }
    }

    @Override
    public void onTopReached() {
        for (ScrollCallback listener : new ArrayList<>(listeners)) {
            listener.onTopReached();
        }
    }

    @Override
    public void onBottomReached() {
        for (ScrollCallback listener : new ArrayList<>(listeners)) {
            listener.onBottomReached();
        }
    }

    @Override
    public void onDownScrolling(int scrollY) {
        for (ScrollCallback listener : new ArrayList<>(listeners)) {
            listener.onDownScrolling(scrollY);
        }
    }
}
