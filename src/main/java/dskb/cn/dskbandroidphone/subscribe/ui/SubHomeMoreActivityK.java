/*
 * Reuses SubMoreActivity's flat list to show the accounts that one subscription column recommends.
 * initData requests them, getRecSubColumns turns each column into a row and showList displays the
 * rows.
 */
package dskb.cn.dskbandroidphone.subscribe.ui;

import android.view.View;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.presenter2.SubListPresenter;
import dskb.cn.dskbandroidphone.subscribe.bean.RecSubscribeBean;
import dskb.cn.dskbandroidphone.subscribe.view.SubColumnView;

/**
 * 服务栏目里的“关联订阅”：列出这个订阅栏目推荐的全部订阅号，可在行上订阅或取消。
 * Extras: cid (the subscription column), columnName.
 */
public class SubHomeMoreActivityK extends SubMoreActivity implements SubColumnView {

    @Override
    protected void initViews() {
        super.initViews();
        // Search is hidden because the list always comes from the recommendation request.
        subMoreSearchLay.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        loadingBar.setVisibility(View.VISIBLE);
        // Only the view callback is given to the presenter. Its other two arguments are passed as
        // null.
        new SubListPresenter(this, null, null).loadRecSubColumns(cid, uid());
    }

    @Override
    public void getRecSubColumns(String result) {
        RecSubscribeBean bean = RecSubscribeBean.objectFromData(result);
        searchList.clear();
        // A null bean, a false success flag or a null list leaves the rows cleared, and showList
        // then shows the recommendation no-data text.
        if (bean != null && bean.isSuccess() && bean.getRecSubCols() != null) {
            for (RecSubscribeBean.RecSubColsBean column : bean.getRecSubCols()) {
                searchList.add(rowOf(column));
            }
        }
        showList(getString(R.string.sub_rec_no_data));
    }

    @Override
    protected void onFollowChanged() {
    }
}
