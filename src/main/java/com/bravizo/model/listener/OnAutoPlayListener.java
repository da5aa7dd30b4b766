/*
 * Single callback telling that auto-play has started, with no arguments.
 */
package com.bravizo.model.listener;

public interface OnAutoPlayListener {
    void onAutoPlayStarted();
}
