/*
 * Callbacks through which a caller hands an activity detail screen its loaded data: activity
 * groups, the detail bean, statistics, and pages of activity list items for pull-up and pull-down
 * loading, with loading states from LoadingView.
 */
package dskb.cn.dskbandroidphone.activites.view;

import dskb.cn.dskbandroidphone.activites.bean.ActivitesDetailsBean;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesGroupBean;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesListBean;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesSataBean;
import dskb.cn.dskbandroidphone.base.view.LoadingView;

import java.util.ArrayList;

public interface ActivityDetailView extends LoadingView {
    void getActivitesGroup(ArrayList<ActivitesGroupBean> data);

    void getActivitesDetailsData(ActivitesDetailsBean data);

    void getActivitesSataData(ActivitesSataBean data);

    /***
     * pull up reload
     */
    void getNextData(ArrayList<ActivitesListBean> data);
    /***
     * pull down reload
     */
    void getNewData(ArrayList<ActivitesListBean> data);
}
