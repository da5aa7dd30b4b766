/*
 * Overrides only measuring, so it behaves like a plain GridView apart from its height.
 */
package dskb.cn.dskbandroidphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView that takes the full height of all its rows, for grids inside a ScrollView (the
 * columns that can still be added, under the chosen ones).
 */
public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge bound lets the grid measure all its rows instead of a single
        // row's height; the value is shifted right by two because the top two bits of a measure
        // spec hold the mode.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
