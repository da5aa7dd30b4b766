/*
 * Wraps ViewPager touch handling so that a set of switches decides whether a drag may turn the
 * page. Both onInterceptTouchEvent and onTouchEvent first ask canSlide, which combines the two
 * switches with the owning fragment's state. Interception can then also demand a clearly sideways
 * drag, measured from the down point it stores, and canScroll can hand every drag to the children.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the news and column tabs, whose swiping between pages can be switched off.
 * Pages change by swiping only while setSlide(true) and setSlideLocked(false) (the defaults); either
 * switch alone stops it, as the full-screen player and the single-list pages need. Tabs still
 * change the page with setCurrentItem.
 * <p>
 * setStopChildScroll(true) keeps the pager from taking a sideways drag that a child could scroll
 * itself. setCheckScrollDistance(true) makes the pager take a drag only when it is clearly
 * sideways (three times as wide as high), for pages whose content reads vertical drags.
 */
public class ViewPagerSlide extends ViewPager {

    private boolean slide = true;
    private boolean slideLocked;
    private boolean stopChildScroll;
    private boolean checkScrollDistance;
    /**
     * Null means no fragment check; once set, the pager slides only while that fragment is
     * resumed.
     */
    private Fragment fragment;
    /**
     * Where the current gesture went down; recorded only while checkScrollDistance is on.
     */
    private float downX;
    private float downY;
    /**
     * The system's touch slop in px for this context; the sideways test scales from it.
     */
    private final int touchSlop;

    public ViewPagerSlide(Context context) {
        this(context, null);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    public void setSlideLocked(boolean slideLocked) {
        this.slideLocked = slideLocked;
    }

    public void setStopChildScroll(boolean stopChildScroll) {
        this.stopChildScroll = stopChildScroll;
    }

    public void setCheckScrollDistance(boolean checkScrollDistance) {
        this.checkScrollDistance = checkScrollDistance;
    }

    /** The fragment that shows this pager; while it is not resumed the pager takes no swipe. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    private boolean canSlide() {
        return slide && !slideLocked && (fragment == null || fragment.isResumed());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSlide()) {
            return false;
        }
        // The down event is still passed to super below so the base pager can track the gesture;
        // only move events can be refused here.
        if (checkScrollDistance) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With touchSlop 8 px a move needs dx of at least 24 px and at least three times
                // dy: dx 30 with dy 12 fails (30 < 36), so the child keeps the drag.
                if (dx < touchSlop * 3 || dx < dy * 3) {
                    return false;
                }
            }
        }
        // An IllegalArgumentException from the base touch handling is taken as not intercepted
        // instead of leaving touch dispatch.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so the pager neither scrolls nor claims the
        // gesture.
        if (!canSlide()) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // ViewPager does not intercept a drag that canScroll reports a child can take, so while
        // stopChildScroll is on the drag always stays with the children.
        return stopChildScroll || super.canScroll(v, checkV, dx, x, y);
    }
}
