/*
 * View contract for a paged column article list. It receives article rows as string maps, refresh
 * and load-more state, paging figures and column navigation, and it inherits its loading indicator
 * calls from LoadingView.
 */
package dskb.cn.dskbandroidphone.callback;

import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.base.view.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

public interface ColumnsPageView extends LoadingView {

    //下一页
    void getNextData(ArrayList<HashMap<String, String>> arrayList);

    //设置刷新状态
    void setRefreshState(boolean isRefresh, boolean isLoadMore);

    /**
     * Reports paging after a load: whether another page exists, the current and total page
     * numbers, the total item count and a timestamp.
     */
    void showPageState(boolean haveNextPage, int currentPage, int TimeStamp, int totalPage, int totalSize);

    //显示上/下拉刷新后应该显示到页面顶部
    void showNextPage(ArrayList<HashMap<String, String>> articleList, boolean isUpRefresh, boolean refresh, boolean isUIThread);

    void showCloseApp();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    /**
     * 显示笛卡尔树的所有子栏目及所有孙子栏目
     * @param sunColumn 子栏目
     * @param grandsonlist 孙子栏目
     */
    void showColumnWithSubColumns(NewColumn sunColumn, ArrayList<NewColumn> grandsonlist);

    /**
     * Opens the page for a single column.
     */
    void showColumnPage(NewColumn column);
}
