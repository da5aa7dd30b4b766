/*
 * Reuses SubMoreActivity's flat list to show the user's own subscriptions. initData requests them,
 * getMySubscribe turns each account into a row with rowOf, and showList displays the rows. After a
 * successful follow change the whole list is fetched again.
 */
package dskb.cn.dskbandroidphone.subscribe.ui;

import android.view.View;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.presenter2.MySubscribePresenter;
import dskb.cn.dskbandroidphone.subscribe.bean.HomeSubscribeBean;
import dskb.cn.dskbandroidphone.subscribe.view.MySubscribeView;

/**
 * 我的订阅：列出已订阅的订阅号，可在行上取消订阅。Extra: cid (the subscription column).
 */
public class MySubActivityK extends SubMoreActivity implements MySubscribeView {

    @Override
    protected void initViews() {
        super.initViews();
        // Searching is hidden because this screen only lists the user's own subscriptions.
        subMoreSearchLay.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        loadingBar.setVisibility(View.VISIBLE);
        // Sends the user id (empty when not logged in) and the column id. The reply arrives in
        // getMySubscribe.
        new MySubscribePresenter(this).loadMySubscribe(uid(), "0", cid, "0");
    }

    @Override
    public void getMySubscribe(String result) {
        HomeSubscribeBean bean = HomeSubscribeBean.objectFromData(result);
        searchList.clear();
        // A null bean, a false success flag or a null list all leave searchList empty, and entries
        // with no column are skipped.
        if (bean != null && bean.isSuccess() && bean.getSublist() != null) {
            for (HomeSubscribeBean.SublistBean item : bean.getSublist()) {
                if (item.getSubcolumn() != null) {
                    searchList.add(rowOf(item.getSubcolumn()));
                }
            }
        }
        // showList runs even when nothing was added, so a failed parse shows the no-data text.
        showList(getString(R.string.sub_no_data));
    }

    @Override
    protected void onFollowChanged() {
        // Fetches the list again so the rows follow the server's subscription state.
        initData();
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.sub_ydy);
    }
}
