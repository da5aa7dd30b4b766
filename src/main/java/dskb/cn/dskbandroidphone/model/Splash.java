/*
 * Contract for fetching one splash post and for cancelling that request.
 */
package dskb.cn.dskbandroidphone.model;

public interface Splash {
    void getImage();

    void unsubscribe();
}
