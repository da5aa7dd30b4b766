/*
 * Single-method callback a caller invokes once some action has completed.
 */
package dskb.cn.dskbandroidphone.activites.view;

public interface ActionCallback {
    void onComplete();
}
