/*
 * Wraps an activity's content in a FrameLayout driven by ViewDragHelper. attachToActivity moves
 * the decor view's first child into this layout. A drag may begin only at a tracked edge, and
 * onEdgeDragStarted then captures the content. The content slides horizontally between 0 and the
 * layout width. On release it settles either back to 0 or off to the width. computeScroll drives
 * that settle, and once it stops with finishing set, it ends the activity without a transition.
 */
package dskb.cn.dskbandroidphone.swipeBack;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds a screen's content and lets it be dragged off from the tracked edge; a drag past a third
 * of the width, or a fling, closes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * The content's left edge must pass this fraction of the width on release to close. For a
     * width of 1080 px that is 324 px.
     */
    private static final float CLOSE_FRACTION = 0.3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enabled = true;
    /**
     * Kept here as well as in the helper because onEdgeDragStarted masks the reported edges with
     * it.
     */
    private int edgeFlags = ViewDragHelper.EDGE_LEFT;
    /**
     * Written on every release and read by computeScroll once the settle has stopped.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * Moves the activity's content into this layout.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The decor view's first child holds the whole window content. It is removed before being
        // added here because a view can have only one parent.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        contentView = content;
        decor.addView(this);
        // A transparent window lets whatever is behind show as the content slides away. Content
        // without a background is painted white so it does not look see-through.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (content.getBackground() == null) {
            content.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * The edges a drag may start from, as ViewDragHelper.EDGE_* flags (1 is the left edge).
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, nothing is intercepted, so children receive every event.
        if (!enabled) {
            return false;
        }
        // Either exception from the helper is treated as "don't intercept" rather than being
        // allowed to break touch dispatch.
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture coming here, so the helper sees the moves
        // and the release.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Each call advances the settle by one step. While it returns true, another frame is
        // requested.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        } else if (finishing && activity != null && !activity.isFinishing()) {
            activity.finish();
            // There is no exit animation, because the content has already slid off.
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        /**
         * Set only when a drag began at a tracked edge, so tryCaptureView refuses drags that start
         * elsewhere. It is cleared on each release.
         */
        private boolean fromEdge;

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return fromEdge && child == contentView;
        }

        @Override
        public void onEdgeDragStarted(int edges, int pointerId) {
            // Only edges that are both reported by the helper and enabled in edgeFlags start a
            // capture.
            if ((edges & edgeFlags) != 0) {
                fromEdge = true;
                dragHelper.captureChildView(contentView, pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range for the content lets the helper treat horizontal movement as a
            // drag. Other children get 0 and are never dragged.
            return child == contentView ? getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the content between its resting place and fully off to the right. With a width
            // of 1080, a left of -20 becomes 0 and a left of 1200 becomes 1080.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(@NonNull View child, float xvel, float yvel) {
            fromEdge = false;
            // Closes on a rightward fling faster than four times the helper's minimum velocity, or
            // when the left edge passed 30% of the width. With a width of 1000, a slow release at
            // 350 closes and one at 250 springs back.
            boolean close = xvel > dragHelper.getMinVelocity() * 4 || child.getLeft() > getWidth() * CLOSE_FRACTION;
            finishing = close;
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            // Starts the computeScroll calls that animate the settle.
            postInvalidateOnAnimation();
        }
    }
}
