/*
 * Callbacks that a loading-capable view implements to receive government-affairs data: item lists,
 * catalog entries, details, columns and statistics, each handed over as a parsed response or a
 * list.
 */
package dskb.cn.dskbandroidphone.contract;

import dskb.cn.dskbandroidphone.base.view.LoadingView;
import dskb.cn.dskbandroidphone.political.model.PoliticalBean;
import dskb.cn.dskbandroidphone.political.model.PoliticalCatalogResponse;
import dskb.cn.dskbandroidphone.political.model.PoliticalColumnsResponse;
import dskb.cn.dskbandroidphone.political.model.PoliticalDetailsResponse;
import dskb.cn.dskbandroidphone.political.model.PoliticalStatResponse;

import java.util.ArrayList;

/**
 * 政务界面所需要的方法
 *
 */

public interface PoliticalView extends LoadingView {

    /**
     * 政务页面获取
     * */
    void getPoliticalList( ArrayList<PoliticalBean.PoliticalListchildBean> beanList);
    /**
     * 政群目录
     * */
    void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean list);
    /**
     * 政务详情
     * */
    void getPoliticalDetailsData(PoliticalDetailsResponse response);
    /**
     * 政务栏目
     * */
    void getPoliticalColumnsData(PoliticalColumnsResponse response);
    /**
     * 政务统计
     * */
    void getPoliticalStat(PoliticalStatResponse response);

    /**
     * Receives a list with the same element type as getPoliticalList, but through its own
     * callback, so the view can tell the two lists apart.
     */
    void getMyPoliticalList( ArrayList<PoliticalBean.PoliticalListchildBean> beanList);

}
