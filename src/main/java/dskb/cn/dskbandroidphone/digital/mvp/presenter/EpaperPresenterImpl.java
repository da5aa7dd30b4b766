/*
 * Connects SyncLock.loadPapers to an attached EpaperPageView. Each reply checks the view first,
 * because detachView may have run while the request was out, and a detached page gets nothing. On
 * success it ends loading, tells the listener, hands over the papers with the flag and reports
 * state 1. On failure it ends loading and reports state 0.
 */
package dskb.cn.dskbandroidphone.digital.mvp.presenter;

import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.callback.VisibilityListener;
import dskb.cn.dskbandroidphone.digital.epaperhistory.bean.EPaperResponse;
import dskb.cn.dskbandroidphone.digital.model.SyncLock;
import dskb.cn.dskbandroidphone.digital.mvp.view.EpaperPageView;

/**
 * Loads the papers for an e-paper page, then tells the page which of its pages to open. The
 * visibility listener hears whether there is more than one paper to choose from.
 */
public class EpaperPresenterImpl implements EpaperPresenter {

    private EpaperPageView view;
    /**
     * Optional; when it is unset, the paper count is not reported.
     */
    private VisibilityListener visibilityListener;

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public void attachView(EpaperPageView view) {
        this.view = view;
    }

    @Override
    public void loadData(final int flag, String layoutIdAndDate) {
        // layoutIdAndDate is only passed along as the loadPapers tag; this class does not choose
        // the issue.
        SyncLock.getInstance().loadPapers(new RequestCallback<EPaperResponse>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onSuccess(EPaperResponse papers) {
                if (view == null) {
                    return;
                }
                view.setLoading(false);
                if (visibilityListener != null) {
                    // 0 when more than one paper came back and 1 otherwise, so three papers give 0
                    // and one paper gives 1.
                    visibilityListener.onVisibilityChanged(papers.papers.size() > 1 ? 0 : 1);
                }
                view.showEpaperData(papers, flag);
                view.onStateChanged(EpaperPresenterImpl.this, 1);
            }

            @Override
            public void onFail(EPaperResponse papers) {
                if (view == null) {
                    return;
                }
                view.setLoading(false);
                view.onStateChanged(EpaperPresenterImpl.this, 0);
            }
        }, layoutIdAndDate);
    }

    @Override
    public void detachView() {
        view = null;
    }
}
