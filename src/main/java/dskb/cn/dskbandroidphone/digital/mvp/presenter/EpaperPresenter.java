/*
 * Lets a page ask for e-paper data without knowing how it is fetched. In the implementation,
 * attachView must come before loadData for replies to reach the page, and detachView stops them.
 */
package dskb.cn.dskbandroidphone.digital.mvp.presenter;

import dskb.cn.dskbandroidphone.digital.mvp.view.EpaperPageView;

/**
 * Loads what an e-paper page needs before its layout and list pages show an issue.
 */
public interface EpaperPresenter {

    void attachView(EpaperPageView view);

    /**
     * flag: the page to open (1 the layout page); layoutIdAndDate: "paperId:date" of the issue to
     * show, or empty for the latest.
     */
    void loadData(int flag, String layoutIdAndDate);

    void detachView();
}
