/*
 * Makes a horizontal ViewPager behave vertically by swapping each touch event's x and y before
 * ViewPager sees it, and by moving every page with a transformer. Around that it tracks where each
 * gesture went down. It leaves drags to the current page's picture while that picture can scroll,
 * reports an upward drag past the last page on lift, and forwards taps. Both checks read the
 * current fragment and picture on every event, so callers must keep setCurFragment and
 * setImageView current.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns its pages up and down (the e-paper's pages of one edition). Dragging on
 * past the last page up tells the OnEdgeDragListener how far, once the finger is lifted. While the
 * current page's picture can still scroll in the drag's direction, the drag is left to it. A tap
 * (the finger lifted within 10 px of where it went down) is handed to that picture, which opens
 * the article under it (MapAreaView.onTouchEvent).
 */
public class VerticalViewPager extends ViewPager {

    private OnEdgeDragListener edgeDragListener;
    private Fragment curFragment;
    private View imageView;
    private float downX;
    private float downY;
    /**
     * Set once a move past the last page is seen in onTouchEvent; cleared on down, up and cancel.
     */
    private boolean draggingPastEnd;

    public interface OnEdgeDragListener {
        /** distance is how far, in px, the finger went up past the last page. */
        int onEdgeDrag(float distance, boolean isDragging);
    }

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Cancels ViewPager's own sideways offset and moves the page by its position in
                // page heights instead, so a page at position 1 sits one full height below.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
        // Turns off the edge glow, which would appear on the horizontal axis.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setTouchCallBackListener(OnEdgeDragListener listener) {
        this.edgeDragListener = listener;
    }

    /** The fragment showing the pager; while it is not resumed the pager takes no drag. */
    public void setCurFragment(Fragment fragment) {
        this.curFragment = fragment;
    }

    /** The picture of the current page, which gets drags it can still scroll and taps. */
    public void setImageView(View imageView) {
        this.imageView = imageView;
    }

    /**
     * Maps the point proportionally rather than only swapping, since width and height differ: in a
     * 1000 x 2000 view, (100, 500) becomes (250, 200). Applying it twice gives back the original
     * point.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no fragment set, this check is skipped.
        if (curFragment != null && !curFragment.isResumed()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            draggingPastEnd = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && imageView != null
                && imageView.canScrollVertically(downY > ev.getY() ? 1 : -1)) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swaps back, so the caller's event and isPastEnd below see the real coordinates.
        swapXY(ev);
        // Also takes the gesture when it is a drag up past the last page, even if ViewPager itself
        // would not.
        return intercepted || isPastEnd(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isPastEnd(ev)) {
            draggingPastEnd = true;
        }
        if (draggingPastEnd && (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            draggingPastEnd = false;
            if (edgeDragListener != null && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                // Reports the distance from down to lift; for example, down at y 800 and up at y
                // 500 gives 300. The returned int is not used here.
                edgeDragListener.onEdgeDrag(downY - ev.getY(), true);
            }
        }
        // A tap needs less than 10 px of movement on both axes. Only the ACTION_UP event reaches
        // the picture, with real coordinates, before the swap below.
        if (imageView != null && ev.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(ev.getX() - downX) < 10 && Math.abs(ev.getY() - downY) < 10) {
            imageView.onTouchEvent(ev);
        }
        try {
            // The swapped event goes to ViewPager and is not swapped back.
            return super.onTouchEvent(swapXY(ev));
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from ViewPager's handling drops the event instead of
            // crashing.
            return false;
        }
    }

    private boolean isPastEnd(MotionEvent ev) {
        // Only moves count, and only when all of these hold: the pager is on the last page, the
        // finger is above where it went down, and the picture, if any, cannot scroll further down.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && getAdapter() != null
                && getCurrentItem() == getAdapter().getCount() - 1 && downY - ev.getY() > 0
                && (imageView == null || !imageView.canScrollVertically(1));
    }
}
