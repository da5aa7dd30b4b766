/*
 * Callbacks delivering one message's details and a list of unread message ids, plus LoadingView
 * states.
 */
package dskb.cn.dskbandroidphone.activites.view;

import dskb.cn.dskbandroidphone.activites.bean.MsgListBean;
import dskb.cn.dskbandroidphone.base.view.LoadingView;

import java.util.ArrayList;

public interface MessageDetailView extends LoadingView {
    void getMsgDetails(MsgListBean data);
    void getUnReadIdList(ArrayList<String> strings);
}
