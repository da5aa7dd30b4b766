/*
 * View contract that receives the top service column together with the child columns that feed the
 * service module's view pager.
 */
package dskb.cn.dskbandroidphone.callback;

import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.base.view.LoadingView;

import java.util.ArrayList;

public interface ServiceViewPagerView extends LoadingView {
    /**
     * 获取服务模块viewpager数据
     *
     * @param serviceColumn 顶层栏目对象
     * @param list          viewpager数据源
     */
    void getServiceViewPagerColumns(NewColumn serviceColumn, ArrayList<NewColumn> list);
}
