/*
 * One flag switches both touch hooks. When it is set, the view neither intercepts nor handles
 * touches, so they stay with its children or pass up to its parent.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that can leave the sideways slide to what it holds: with
 * setInterceptSlide(true) it never takes a touch from its children, so a paged banner inside it
 * keeps the gesture; with false it scrolls as usual.
 */
public class SlideHorizontalScrollView extends HorizontalScrollView {

    /**
     * true turns both touch hooks off; false, the default, keeps normal scrolling.
     */
    private boolean interceptSlide;

    public SlideHorizontalScrollView(Context context) {
        super(context);
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptSlide(boolean interceptSlide) {
        this.interceptSlide = interceptSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is set, the && short-circuits and super is never asked, so
        // HorizontalScrollView never starts a drag.
        return !interceptSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means this view does not consume touches that reach it; after a false on
        // ACTION_DOWN it gets nothing more of that gesture.
        return !interceptSlide && super.onTouchEvent(ev);
    }
}
