/*
 * Gson reads the category listing into groups. Each group pairs one category column with the
 * accounts listed under it.
 */
package dskb.cn.dskbandroidphone.subscribe.bean;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.bean.RecSubColumn;

import java.io.Serializable;
import java.util.List;

/**
 * 更多订阅：按分类（sortSubColum）分组的订阅号（subCols）。
 */
public class MoreSubscribeBean implements Serializable {
    public boolean success;
    public String msg;
    public List<SortSubColsBean> sortSubCols;

    public static MoreSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MoreSubscribeBean.class);
        } catch (Exception e) {
            // Returns null on malformed input. SubMoreActivity then shows its no-data text.
            return null;
        }
    }

    /**
     * sortSubColum gives the tab's name and id. The whole bean, not just one group, is passed to
     * each SubMoreFragment page.
     */
    public static class SortSubColsBean implements Serializable {
        public RecSubColumn.RecSubsBean sortSubColum;
        public List<RecSubColumn.RecSubsBean> subCols;
    }
}
