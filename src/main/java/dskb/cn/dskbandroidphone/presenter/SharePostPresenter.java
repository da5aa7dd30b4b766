/*
 * Loads an image for sharing a post at a given width and height.
 */
package dskb.cn.dskbandroidphone.presenter;

public interface SharePostPresenter {

    void loadImage(int width, int height);

}
