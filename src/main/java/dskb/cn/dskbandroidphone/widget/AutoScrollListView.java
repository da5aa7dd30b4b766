/*
 * Adds no behaviour to ListView: both constructors only pass through, so all scrolling uses
 * ListView's own methods called from outside.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The e-paper's article list beside the page; the page scrolls it to the article that is touched
 * on the page (smoothScrollToPositionFromTop).
 */
public class AutoScrollListView extends ListView {

    public AutoScrollListView(Context context) {
        super(context);
    }

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
