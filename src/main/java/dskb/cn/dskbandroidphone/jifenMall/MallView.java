/*
 * Receives the home mall address from MallPresenter; it is empty after a request failure and may
 * be null otherwise.
 */
package dskb.cn.dskbandroidphone.jifenMall;

public interface MallView {
    void getHomeMallUrl(String url);
}
