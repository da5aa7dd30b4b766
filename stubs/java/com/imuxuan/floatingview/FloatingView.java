// Replacement for FloatingView (com.imuxuan.floatingview, not served): one floating container kept across activities, attached to the content of the activity on screen.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatingView {

    private static final FloatingView INSTANCE = new FloatingView();

    private FrameLayout view;
    private FrameLayout container;

    public static FloatingView get() {
        return INSTANCE;
    }

    /** Makes the floating container, at the bottom end of the screen, if there is none yet. */
    public FloatingView add() {
        if (view == null && container != null) {
            // A plain FrameLayout with no content of its own stands in for the floating view. It
            // stays where it is placed, while the library's floating view can be dragged and snaps
            // to the nearest screen side.
            view = new FrameLayout(container.getContext());
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        return this;
    }

    public FloatingView remove() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        return this;
    }

    public FrameLayout getView() {
        return view;
    }

    public boolean isAdded() {
        return view != null;
    }

    public boolean isShowing() {
        return view != null && view.getParent() != null && view.isShown();
    }

    /** Moves the floating container onto this activity's content. */
    public FloatingView attach(Activity activity) {
        container = activity.findViewById(android.R.id.content);
        if (container != null && view != null && view.getParent() != container) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (view != null && view.getParent() == content) {
            content.removeView(view);
        }
        if (container == content) {
            container = null;
        }
        return this;
    }
}
