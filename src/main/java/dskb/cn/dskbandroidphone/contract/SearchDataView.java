/*
 * Single callback through which a loading-capable view receives search results as a list of
 * political list items.
 */
package dskb.cn.dskbandroidphone.contract;

import dskb.cn.dskbandroidphone.base.view.LoadingView;
import dskb.cn.dskbandroidphone.political.model.PoliticalBean;

import java.util.ArrayList;

public interface SearchDataView extends LoadingView {

    void loadSearchDataView(ArrayList<PoliticalBean.PoliticalListchildBean> result);
}
