package com.bravizo.model.listener;

/**
 * Set on the player view to keep the page in portrait: full screen then stretches the view instead
 * of rotating the activity.
 */
public interface LockPortraitListener {
}
