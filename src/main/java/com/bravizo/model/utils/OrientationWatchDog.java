/*
 * Keeps one listener reference and nothing else: the constructor and stopWatch do no work, and
 * destroy drops the listener.
 */
package com.bravizo.model.utils;

import android.content.Context;

/**
 * Holds the receiver of orientation changes for the player view. The player view never starts a
 * watch: rotation follows the screen mode it applies itself, so stopping has nothing to undo.
 */
public class OrientationWatchDog {
    private OrientationListener orientationListener;

    /**
     * Marks the receiver of orientation changes of the player view.
     */
    public interface OrientationListener {
    }

    public OrientationWatchDog(Context context) {
    }

    public void setOrientationListener(OrientationListener listener) {
        this.orientationListener = listener;
    }

    public void stopWatch() {
    }

    /**
     * Clearing the reference is destroy's only effect; stopWatch leaves it set.
     */
    public void destroy() {
        this.orientationListener = null;
    }
}
