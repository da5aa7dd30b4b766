/*
 * Adds nothing of its own: both constructors pass straight to TabSlideLayout, so all tab building,
 * selection and indicator drawing come from there.
 */
package dskb.cn.dskbandroidphone.widget.niceTabLayoutVp;

import android.content.Context;
import android.util.AttributeSet;

import dskb.cn.dskbandroidphone.widget.tabSlideLayout.TabSlideLayout;

/**
 * The tab strip HomeActivity keeps per column key beside its TabSlideLayouts; it works as a
 * TabSlideLayout.
 */
public class NiceTabLayout extends TabSlideLayout {

    public NiceTabLayout(Context context) {
        super(context);
    }

    public NiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
