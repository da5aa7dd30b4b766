/*
 * Loads the user's comments page by page and pushes the results to a CommentListView. refresh and
 * loadMore set two flags saying which kind of load is running, then ask AccountService to load
 * from an offset with this presenter as callback. onSuccess reads those flags to decide whether
 * the page replaces or extends the shown list. detach drops the view and cancels the stored call,
 * and every callback checks the view for null.
 */
package dskb.cn.dskbandroidphone.presenter;

import android.content.Context;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.account.AccountService;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.memberCenter.beans.MyComment;
import dskb.cn.dskbandroidphone.user.view.CommentListView;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 评论列表
 */

public class CommentPresenter implements BasePresenter, RequestCallback<String> {

    private ReaderApplication application;

    private CommentListView view;

    /**
     * refresh and loadMore set these as a pair, so at most one is true.
     */
    boolean isRefreshing = false;

    boolean isLoadingMore = false;

    private Context context;

    private String userId;

    /**
     * Holds the refresh request, which detach cancels.
     */
    private Call call = null;

    public CommentPresenter(Context context, ReaderApplication application, CommentListView view,
                            String userId) {
        this.context = context;
        this.application = application;
        this.view = view;
        this.userId = userId;
    }


    @Override
    public void init() {
        // The first page starts at offset 0.
        refresh(0);
    }


    public void detach() {
        if (view != null) {
            view = null;
        }
        if (call != null) {
            call.cancel();
        }
    }

    public void loadMore(int offset) {
        isRefreshing = false;
        isLoadingMore = true;
        AccountService.getInstance().loadComment(offset, userId, this);
    }


    public void refresh(int ofset) {
        isRefreshing = true;
        isLoadingMore = false;
        call = AccountService.getInstance().loadComment(ofset, userId, this);
    }


    @Override
    public void onStart() {
        if (view != null) {
            view.showLoading();
            view.onRefreshComplete(isRefreshing, isLoadingMore);
        }
    }

    @Override
    public void onFail(String data) {
        if (view != null) {
            view.showError(data);
            view.hideLoading();
        }
    }

    @Override
    public void onSuccess(String data) {
        MyComment netData = MyComment.objectFromData(data);
        ArrayList<MyComment.ListEntity> list = (ArrayList<MyComment.ListEntity>) netData.getList();
        // On an empty page, a refresh shows null as the new list, while a load-more appends
        // nothing and calls showEmpty(false).
        if (list == null || list.size() <= 0) {
            if (view != null) {
                if (isRefreshing) {
                    view.showNewComments(null);
                } else if (isLoadingMore) {
                    view.showMoreComments(null);
                    view.showEmpty(false);
                }
            }

        } else {
            if (view != null) {
                // a full page of 20 means more may follow
                if (list.size() == 20) {
                    view.showEmpty(true);
                } else {
                    // For example, 13 items is fewer than the page size, so showEmpty(false) is
                    // called.
                    view.showEmpty(false);
                }
            }
            // These are independent ifs, but at most one flag is true, so the list reaches at most
            // one display method.
            if (isRefreshing) {
                if (view != null) {
                    view.showNewComments(list);
                }
            }
            if (isLoadingMore) {
                if (view != null) {
                    view.showMoreComments(list);
                }
            }
        }
        if (view != null) {
            view.hideLoading();
        }
    }

}
