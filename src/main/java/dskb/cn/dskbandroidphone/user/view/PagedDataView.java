/*
 * View contract for paged lists of string maps. It adds page-info and load-more setters, separate
 * callbacks for new and next-page data, and a close-app hook, and it redeclares LoadingView's show
 * and hide.
 */
package dskb.cn.dskbandroidphone.user.view;

import dskb.cn.dskbandroidphone.base.view.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

public interface PagedDataView extends LoadingView {

    void setPageInfo(boolean indexPage,int pullDown,int curIndex,int totalNum);
    void setLoadMoreState(boolean on, boolean isLoading);

    void getNewData(ArrayList<HashMap<String, String>> nextPageListData);
    void getNextData(ArrayList<HashMap<String, String>> modelNextPageListData);

    @Override
    void hideLoading();

    @Override
    void showLoading();

    void showCloseApp();
}
