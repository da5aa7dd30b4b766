/*
 * Holds the catalog reply that Gson builds from JSON: a success flag, a message and a list wrapper
 * whose type entries each carry an id and a name. The presenter and the ask form read those
 * entries to fill category tabs and the class picker.
 */
package dskb.cn.dskbandroidphone.political.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 问政分类：按地区等分出的类别，用作问政列表的分栏。
 */
public class PoliticalCatalogResponse implements Serializable {
    public boolean success;
    public String msg;
    public ListBean list;

    /**
     * Returns null on any parse failure, so callers test for null before reading list.
     */
    public static PoliticalCatalogResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, PoliticalCatalogResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static class ListBean implements Serializable {
        private List<RegionBean> type;

        public List<RegionBean> getType() {
            return type;
        }

        public static class RegionBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
