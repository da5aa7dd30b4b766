/*
 * Callbacks that deliver pages of activity list items to a list screen, with loading states
 * inherited from LoadingView.
 */
package dskb.cn.dskbandroidphone.activites.view;

import dskb.cn.dskbandroidphone.activites.bean.ActivitesListBean;
import dskb.cn.dskbandroidphone.base.view.LoadingView;

import java.util.ArrayList;

public interface ActivityListView extends LoadingView {


    /***
     * pull up reload
     */
    void getNextData(ArrayList<ActivitesListBean> data);
    /***
     * pull down reload
     */
    void getNewData(ArrayList<ActivitesListBean> data);
}
