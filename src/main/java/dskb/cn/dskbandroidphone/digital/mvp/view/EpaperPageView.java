/*
 * Only setLoading has to be written. The other two do nothing by default, so a page that ignores
 * data or state can leave them out.
 */
package dskb.cn.dskbandroidphone.digital.mvp.view;

/**
 * An e-paper page driven by EpaperPresenter: it shows the loading state, then the papers with
 * the page to open (flag 1 the layout page, otherwise the list), and hears whether loading worked
 * (state 1) or not.
 */
public interface EpaperPageView {

    void setLoading(boolean loading);

    default void showEpaperData(Object data, int flag) {
    }

    default void onStateChanged(Object sender, int state) {
    }
}
