/*
 * View contract for the service module list. It receives the newest rows as string maps, the
 * paging state after an up or down refresh, and the NewColumn whose ID the query used.
 */
package dskb.cn.dskbandroidphone.callback;

import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.base.view.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

public interface ServiceListView extends LoadingView {
    /**
     * 获取服务模块最新列表数据
     */
    void getServiceNewListData(ArrayList<HashMap<String, String>> list);

    /**
     * 如果有下一页
     *
     * @param page     页码
     * @param pageSize 页容量
     */
    void isHashNextPager(boolean isUpRefresh, int page, int pageSize);

    /**
     * 获取当前查询的ID
     */
    void getServiceColumnsID(NewColumn bean);
}
