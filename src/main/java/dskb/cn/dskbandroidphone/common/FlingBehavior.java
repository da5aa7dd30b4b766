/*
 * App bar behavior that rewrites the consumed flag of nested flings from scrolling children before
 * handing them to the stock behavior.
 */
package dskb.cn.dskbandroidphone.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior {

    public FlingBehavior(){
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                    View target, float velocityX, float velocityY, boolean consumed) {
        // Example: a list scrolled 120px with velocityY -3000 gives true; a list at offset 0 with
        // velocityY -3000 gives false, even if the child had consumed the fling. Targets that are
        // not scrolling views keep the caller's flag.
        if (target instanceof ScrollingView) {
            final ScrollingView vt = (ScrollingView) target;
            //velocityY大于0或列表未处于顶部时标记为已消费
            consumed = velocityY > 0f || vt.computeVerticalScrollOffset() > 0;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

}
