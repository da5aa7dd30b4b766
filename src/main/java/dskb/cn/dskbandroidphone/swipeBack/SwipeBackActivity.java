/*
 * Base activity that wraps its window content in a SwipeBackLayout. The layout is created in
 * onCreate and attached in onPostCreate. That runs after the subclass's onCreate has set the
 * content view, so there is content to move. The gesture is then switched off there when
 * isSwipeBackEnabled returns false. Subclasses may also toggle it later through
 * setSwipeBackEnable.
 */
package dskb.cn.dskbandroidphone.swipeBack;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity the user can close by dragging it off from the left edge. Screens that must not
 * be closed that way return false from isSwipeBackEnabled or call setSwipeBackEnable(false).
 */
public abstract class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created as soon as super.onCreate runs, so subclasses can reach it through
        // getSwipeBackLayout or setSwipeBackEnable before it is attached.
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A layout that already has a parent is already in the decor view, so it is not attached a
        // second time.
        if (swipeBackLayout.getParent() == null) {
            swipeBackLayout.attachToActivity(this);
        }
        // The default is applied only after attaching, so the layout exists when the gesture is
        // switched off.
        if (!isSwipeBackEnabled()) {
            setSwipeBackEnable(false);
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    /**
     * Whether the screen starts with swipe-back on.
     */
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
