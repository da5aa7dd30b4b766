/*
 * A view that displays search results and hot-search data, and inherits its loading display from
 * LoadingView.
 */
package dskb.cn.dskbandroidphone.search.view;

import dskb.cn.dskbandroidphone.base.view.LoadingView;
import dskb.cn.dskbandroidphone.search.bean.SearchHotBean;

import java.util.ArrayList;
import java.util.HashMap;

public interface SearchView extends LoadingView {
    /**
     * Each map holds one result's fields as strings; an empty list means no results or a failure.
     */
    void loadSearchData(ArrayList<HashMap<String, String>> list, boolean hasMore);

    void loadHotSearchData(SearchHotBean hotBean);
}
