/*
 * An XRecyclerView that adds nothing; both constructors hand their arguments straight to the
 * library class, so it behaves exactly like it.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The pull-to-refresh article list of a subscription's detail page.
 */
public class XMyRecyclerView extends XRecyclerView {

    public XMyRecyclerView(Context context) {
        super(context);
    }

    public XMyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
