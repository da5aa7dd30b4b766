/*
 * Turns raw touches on the video into listener calls: a GestureDetector classifies taps, double
 * taps and scrolls, and onTouchEvent adds the end-of-drag signal the detector lacks. dragDirection
 * is the shared state: onDown clears it, the first scroll of a touch fixes it, later scrolls are
 * routed by it, and lift or cancel clears it and calls onGestureEnd. The lock and the hide type
 * are set from outside and only filter what is delivered or shown.
 */
package com.bravizo.model.view.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bravizo.model.interfaces.ViewAction;

/**
 * The touch layer over the video: a tap, a double tap, and drags (up and down on the left half for
 * brightness, on the right half for volume, sideways for the position). A drag keeps the
 * direction it starts with until the finger lifts.
 */
public class GestureView extends View implements ViewAction {
    private static final int NONE = 0;
    private static final int LEFT_VERTICAL = 1;
    private static final int RIGHT_VERTICAL = 2;
    private static final int HORIZONTAL = 3;

    private GestureListener gestureListener;
    private GestureDetector detector;
    private HideType hideType = HideType.Normal;
    private boolean screenLocked = false;
    private int dragDirection = NONE;

    public interface GestureListener {
        void onSingleTap();

        void onDoubleTap();

        /**
         * Both values are y positions; the second less the first is positive for an upward drag.
         */
        void onLeftVerticalDistance(float currentY, float downY);

        void onRightVerticalDistance(float currentY, float downY);

        void onHorizontalDistance(float downX, float currentX);

        void onGestureEnd();
    }

    public GestureView(Context context) {
        super(context);
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down keeps this view receiving the rest of the touch;
                // clearing the direction lets each drag choose afresh.
                GestureView.this.dragDirection = NONE;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout passes without a second tap, and the
                // lock does not block it.
                if (GestureView.this.gestureListener != null) {
                    GestureView.this.gestureListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!GestureView.this.screenLocked && GestureView.this.gestureListener != null) {
                    GestureView.this.gestureListener.onDoubleTap();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
                // The detector may pass a null first event; returning false then, or while locked
                // or without a listener, leaves the event to the superclass.
                if (down == null || GestureView.this.screenLocked || GestureView.this.gestureListener == null) {
                    return false;
                }
                // Chosen once from the offset since the down: 40 sideways and 30 down is
                // HORIZONTAL, and a tie is vertical. The half is decided by the down point, so on
                // a 1080-wide view a down at x 300 stays LEFT_VERTICAL wherever the finger moves.
                if (GestureView.this.dragDirection == NONE) {
                    float dx = Math.abs(move.getX() - down.getX());
                    float dy = Math.abs(move.getY() - down.getY());
                    if (dx > dy) {
                        GestureView.this.dragDirection = HORIZONTAL;
                    } else {
                        GestureView.this.dragDirection = down.getX() < getWidth() / 2.0f ? LEFT_VERTICAL : RIGHT_VERTICAL;
                    }
                }
                // Listeners get absolute positions measured from the down, not the detector's step
                // distances; the argument order differs between the vertical and horizontal calls.
                if (GestureView.this.dragDirection == HORIZONTAL) {
                    GestureView.this.gestureListener.onHorizontalDistance(down.getX(), move.getX());
                } else if (GestureView.this.dragDirection == LEFT_VERTICAL) {
                    GestureView.this.gestureListener.onLeftVerticalDistance(move.getY(), down.getY());
                } else {
                    GestureView.this.gestureListener.onRightVerticalDistance(move.getY(), down.getY());
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = this.detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Only a touch that became a drag reports onGestureEnd, so taps never trigger it.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && this.dragDirection != NONE) {
            this.dragDirection = NONE;
            if (this.gestureListener != null) {
                this.gestureListener.onGestureEnd();
            }
        }
        return handled || super.onTouchEvent(event);
    }

    public void setOnGestureListener(GestureListener listener) {
        this.gestureListener = listener;
    }

    /**
     * While locked only taps pass, so the controls can still be called up.
     */
    public void setScreenLockStatus(boolean locked) {
        this.screenLocked = locked;
    }

    public void setHideType(HideType hideType) {
        this.hideType = hideType;
    }

    @Override
    public void reset() {
        this.hideType = HideType.Normal;
        this.dragDirection = NONE;
    }

    @Override
    public void show() {
        // End is sticky: hide keeps it and show refuses to show, until reset restores Normal.
        if (this.hideType == HideType.End) {
            return;
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void hide(HideType hideType) {
        if (this.hideType != HideType.End) {
            this.hideType = hideType;
        }
        setVisibility(GONE);
    }
}
