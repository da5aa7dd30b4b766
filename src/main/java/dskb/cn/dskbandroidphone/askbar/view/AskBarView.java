/*
 * The presenter calls onPageState before setListData for each delivered page. followResult gets
 * the raw reply or error text together with the type that was sent.
 */
package dskb.cn.dskbandroidphone.askbar.view;

import dskb.cn.dskbandroidphone.base.view.LoadingView;
import dskb.cn.dskbandroidphone.home.model.AskBarListResponse;

import java.util.ArrayList;

/**
 * 问答+列表：status 0 为我关注的问答，1 为栏目下的问答。
 */
public interface AskBarView extends LoadingView {
    void setListData(ArrayList<AskBarListResponse.ListEntity> dataList, int status);

    void onPageState(boolean hasMore, int size, int typeStatus, int cursor);

    void followResult(String result, int status);
}
