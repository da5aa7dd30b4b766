/*
 * Makes a ListView measure all its rows at once, so an enclosing scroll container does the
 * scrolling; onMeasure swaps the height constraint for a very large AT_MOST one.
 */
package dskb.cn.dskbandroidphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that takes the full height of all its rows and never scrolls by itself, for lists
 * placed inside a ScrollView (the related-news list under a video).
 */
public class NonScrollListView extends ListView {

    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 stays within the spec's size bits, since the top two bits hold the mode,
        // and AT_MOST lets the list grow to the sum of its rows whatever the parent allowed.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
