/*
 * Marker interface for the news detail screen, which declares no callbacks.
 */
package dskb.cn.dskbandroidphone.view;

public interface NewsDetailView {

}
