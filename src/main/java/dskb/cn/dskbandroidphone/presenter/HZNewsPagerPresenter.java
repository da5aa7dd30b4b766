/*
 * Requests a pager screen makes for its category tabs, plus teardown.
 */
package dskb.cn.dskbandroidphone.presenter;

public interface HZNewsPagerPresenter {

    void loadCategories();

    void loadPager();

    void onDestroy();

}
