/*
 * Loads the columns for a service view pager when init is called, using the sid string as the site
 * parameter of requestUserInfo. The callback shows loading in onStart, then gives the view the
 * parent column and its child list, and hides loading afterwards.
 */
package dskb.cn.dskbandroidphone.crypto;

import android.content.Context;

import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.callback.ServiceViewPagerView;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import com.founder.common.util.Logger;

import java.util.ArrayList;

public class ServiceViewPagerPresenter implements BasePresenter {

    private Context context;
    /**
     * Site id, kept as a string and passed through unchanged.
     */
    private String sid;
    private ServiceViewPagerView view;

    public ServiceViewPagerPresenter(Context context, String sid, ServiceViewPagerView view) {
        this.context = context;
        this.sid = sid;
        this.view = view;
    }

    @Override
    public void init() {
        loadViewPagerColumns();
    }

    private void loadViewPagerColumns() {
        RequestManager.getInstance().requestUserInfo(sid, "", new RequestCallback<String>() {
            @Override
            public void onFail(String s) {

                // Loading is hidden first; the view then gets a blank parent column and an empty
                // list rather than no call at all.
                view.hideLoading();
                view.getServiceViewPagerColumns(new NewColumn(), new ArrayList<NewColumn>());
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("getColumn", "-getServiceViewPagerNewsListColumns-result-:" + result);
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);

                // A null response or null column list skips the view update and only hides
                // loading; an empty list is still passed on.
                if (columnsResponse != null && columnsResponse.columns != null) {
                    view.getServiceViewPagerColumns(columnsResponse.column, columnsResponse.columns);
                }
                view.hideLoading();
            }

            @Override
            public void onStart() {
                view.showLoading();
            }
        });
    }
}
