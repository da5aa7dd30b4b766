/*
 * View contract that receives the reply entries for a submitted news tip, plus the inherited
 * loading calls.
 */
package dskb.cn.dskbandroidphone.callback;

import dskb.cn.dskbandroidphone.baoliao.bean.MySourceReplyListResponse;
import dskb.cn.dskbandroidphone.base.view.LoadingView;

import java.util.ArrayList;

public interface ReplyListView extends LoadingView {

    /**
     * 回复列表
     */
    void showReplyList(ArrayList<MySourceReplyListResponse> list);
}
