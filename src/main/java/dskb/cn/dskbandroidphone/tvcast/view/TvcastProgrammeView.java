/*
 * Loading view for TV-cast programmes that shows either a list of programme beans, a list of sva
 * entries, or an empty state.
 */
package dskb.cn.dskbandroidphone.tvcast.view;

import dskb.cn.dskbandroidphone.base.view.LoadingView;
import dskb.cn.dskbandroidphone.tvcast.bean.TvcastProgrammeBean;

import java.util.ArrayList;
import java.util.List;

public interface TvcastProgrammeView extends LoadingView {
    void showProgrammeList(ArrayList<TvcastProgrammeBean> beans);
    void showSvaPrograms(List<TvcastProgrammeBean.SvaListBean> svaListInfos);
    void showEmpty();
}
