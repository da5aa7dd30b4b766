/*
 * Contract for loading the electronic newspaper entry and cancelling it.
 */
package dskb.cn.dskbandroidphone.model;

public interface Epaper {
    void loadEpaper();
    void unsubscribe();
}
