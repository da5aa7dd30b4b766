/*
 * Callbacks that deliver pages of message items for pull-up and pull-down loading, with loading
 * states from LoadingView.
 */
package dskb.cn.dskbandroidphone.activites.view;

import dskb.cn.dskbandroidphone.activites.bean.MsgListBean;
import dskb.cn.dskbandroidphone.base.view.LoadingView;

import java.util.ArrayList;

public interface MessageListView extends LoadingView {
    /***
     * pull up reload
     */
    void getNextData(ArrayList<MsgListBean> data);
    /***
     * pull down reload
     */
    void getNewData(ArrayList<MsgListBean> data);
}
