/*
 * Marker interface with a type parameter and no methods of its own.
 */
package dskb.cn.dskbandroidphone.presenter;

public interface BasePresenter<T> {
}
