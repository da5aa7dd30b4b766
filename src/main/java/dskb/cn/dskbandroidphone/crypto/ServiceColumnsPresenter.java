/*
 * Fetches a site's columns through the request manager and passes the parsed response to a columns
 * view, showing loading from the request's onStart. fetchColumns stores the returned Call array so
 * cancelRequests can cancel it. cancelRequests also detaches the view, and each callback checks
 * the view first, so a response arriving after cancellation does nothing.
 */
package dskb.cn.dskbandroidphone.crypto;

import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.callback.ColumnsView;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import java.util.ArrayList;

import retrofit2.Call;

public class ServiceColumnsPresenter implements BasePresenter {

    private ColumnsView view;
    private ArrayList<NewColumn> columns = new ArrayList<>();
    private Call columnCall;
    private Call[] columnCalls;

    public ServiceColumnsPresenter(ColumnsView view) {
        this.view = view;
    }

    @Override
    public void init() {

    }

    public void cancelRequests() {
        // The view is cleared before cancelling, so any callback that runs afterwards finds no
        // view.
        if (view != null) {
            view = null;
        }
        if (columnCalls != null && columnCalls.length > 0 && columnCalls[0] != null) {
            columnCalls[0].cancel();
        }
        if (columnCall != null) {
            columnCall.cancel();
        }
    }

    public void fetchColumns(int siteID) {
        columnCalls = RequestManager.getInstance().requestUserInfo(String.valueOf(siteID), "", new RequestCallback<String>() {
            @Override
            public void onFail(String s) {
                if (view != null) {
                    view.showError(s);
                }
            }

            @Override
            public void onSuccess(String result) {
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                // A parsed response is shown as is, without filtering. When parsing yields null,
                // the raw response text is passed to showError. hideLoading is called only after
                // showColumns.
                if (columnsResponse != null) {
                    if (view != null) {
                        view.showColumns(columnsResponse);
                        view.hideLoading();
                    }
                } else {
                    if (view != null) {
                        view.showError(result);
                    }
                }
            }

            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }
        });
    }
}
