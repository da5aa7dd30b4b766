/*
 * Common contract for player layers: reset clears their state, show reveals them, and hide takes a
 * HideType that decides whether a later show may reveal the layer again.
 */
package com.bravizo.model.interfaces;

/**
 * The show, hide and reset actions shared by the layers of the player view.
 */
public interface ViewAction {

    /**
     * Normal hides until the next show. End hides for good: show() does nothing until the type is
     * set back to Normal, as after an error until the next source is prepared.
     */
    enum HideType {
        Normal,
        End
    }

    void reset();

    void show();

    void hide(HideType hideType);
}
