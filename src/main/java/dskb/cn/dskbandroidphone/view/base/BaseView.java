package dskb.cn.dskbandroidphone.view.base;

/**
 * Marker interface for the views that a BasePresenterImpl is bound to.
 */
public interface BaseView {
}
