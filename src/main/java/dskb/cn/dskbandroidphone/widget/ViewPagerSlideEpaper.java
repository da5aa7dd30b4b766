/*
 * A ViewPagerSlide with no behaviour of its own; its two constructors only pass their arguments
 * on, so it slides under the same switches.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager of the e-paper screen (pages and the article list); it swipes like ViewPagerSlide.
 */
public class ViewPagerSlideEpaper extends ViewPagerSlide {

    public ViewPagerSlideEpaper(Context context) {
        super(context);
    }

    public ViewPagerSlideEpaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
