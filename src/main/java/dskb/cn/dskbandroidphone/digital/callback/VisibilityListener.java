/*
 * A single callback whose int argument carries the visibility of the paper choice.
 */
package dskb.cn.dskbandroidphone.digital.callback;

/**
 * Told whether the paper choice is worth showing: 1 hides it (a single paper), 0 shows it.
 */
public interface VisibilityListener {
    void onVisibilityChanged(int visibility);
}
