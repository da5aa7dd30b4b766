/*
 * Keeps the inner picture list from scrolling with nested parents and decides per touch whether it
 * keeps the gesture: on a picture it does, and elsewhere the touch falls through to the parent
 * view.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView for the picture grid inside a discussion card: it does not scroll by itself and
 * lets taps beside its pictures reach the card around it.
 */
public class MyRecycelView extends RecyclerView {

    public MyRecycelView(Context context) {
        this(context, null);
    }

    public MyRecycelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With nested scrolling off, a fling here is not shared with a scrolling parent.
        setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // super still sees every event so the RecyclerView's own touch state stays current, but
        // its return value is ignored.
        super.onTouchEvent(e);
        // Returns false when no child lies under the point; on ACTION_DOWN the parent then gets
        // the rest of the gesture, for example a tap in the gap between two pictures.
        return findChildViewUnder(e.getX(), e.getY()) != null;
    }
}
