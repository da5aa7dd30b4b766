/*
 * One callback; each map in homeList is one row, keyed by field name.
 */
package dskb.cn.dskbandroidphone.subscribe.view;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推荐排行：visible 为 false 时没有可显示的行。
 */
public interface RecListView {
    void onDataLoaded(boolean visible, ArrayList<HashMap<String, String>> homeList);
}
