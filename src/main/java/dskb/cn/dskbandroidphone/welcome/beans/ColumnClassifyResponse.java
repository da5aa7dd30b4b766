/*
 * Holds a two-level column tree parsed from JSON: objectFromData gives the parent column and a
 * list of groups, and each group is a NewColumn with its own list of ColumnBean. The static
 * converters move between these subclasses and NewColumn, either by a plain upcast or, for
 * NewColumn2ColumnBean, by a round trip through JSON that builds a separate object.
 */
package dskb.cn.dskbandroidphone.welcome.beans;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.bean.NewColumn;

import java.io.Serializable;
import java.util.List;

/**
 * A column with its child columns in groups (getSunColumnsX, and the local and TV tabs): the
 * parent column, the groups (columns) and each group's columns. Gson fills the fields by name.
 */
public class ColumnClassifyResponse implements Serializable {

    /**
     * Gson leaves this null when the JSON has no "column" key, and likewise for the lists.
     */
    public ColumnBean column;
    public List<ColumnsBean> columns;

    public static ColumnClassifyResponse objectFromData(String str) {
        // Any failure to parse returns null instead of throwing, so callers check for null.
        try {
            return new Gson().fromJson(str, ColumnClassifyResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ColumnBean getColumn() {
        return column;
    }

    public List<ColumnsBean> getColumns() {
        return columns;
    }

    /** A group of columns: a column of its own with the columns under it. */
    public static class ColumnsBean extends NewColumn {
        /**
         * Gson fills this from the nested array of the same name; it is null when absent.
         */
        public List<ColumnBean> columns;

        public static NewColumn ColumnsBean2NewColumn(ColumnsBean columnsBean) {
            // Only an upcast: the same object comes back, so changes through either reference are
            // shared.
            return columnsBean;
        }

        public List<ColumnBean> getColumns() {
            return columns;
        }

        @Override
        public String toString() {
            // Serialises the whole group, its nested columns included, as JSON text.
            return new Gson().toJson(this);
        }
    }

    /** A column with what the TV and live grids show of it. */
    public static class ColumnBean extends NewColumn {
        public int columnShowStyle;
        public String columnHomeCover43;
        public String articleNewUpdateTime;
        public NowSvgInfoBean nowSvgInfo;

        /** A copy of the column as a ColumnBean. */
        public static ColumnBean NewColumn2ColumnBean(NewColumn newColumn) {
            Gson gson = new Gson();
            // Serialising and then parsing gives a new object sharing no state with newColumn; a
            // null input returns null before any Gson call.
            return newColumn == null ? null : gson.fromJson(gson.toJson(newColumn), ColumnBean.class);
        }

        public static NewColumn ColumnBean2NewColumn(ColumnBean columnBean) {
            // Again the same object, only typed as NewColumn.
            return columnBean;
        }
    }

    /** The programme on air now. */
    public static class NowSvgInfoBean implements Serializable {
        public String title;
        public String createTime;
        public String startTime;
        public String endTime;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
