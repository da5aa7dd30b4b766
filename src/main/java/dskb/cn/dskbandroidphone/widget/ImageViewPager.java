/*
 * Wraps ViewPager's touch handling so that an IllegalArgumentException thrown inside it is caught
 * and the event is reported as not handled.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the picture gallery. Its pages zoom with two fingers, and a pinch that ends
 * with one finger can hand the pager a pointer it no longer has; that touch is dropped instead of
 * crashing the screen.
 */
public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the event with the touched page instead of the pager intercepting
        // it.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The same guard for the pager's own drag handling; the failing event counts as unhandled.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
