/*
 * Single callback telling that playback has stopped, with no arguments.
 */
package com.bravizo.model.listener;

public interface OnStoppedListener {
    void onStop();
}
