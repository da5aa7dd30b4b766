/*
 * Holds a column's display settings and its notices as public fields with getters. Nothing here
 * parses or changes them.
 */
package dskb.cn.dskbandroidphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A notice column (快讯公告) with its notices, for the flash and notice banners.
 */
public class NoticeColumn implements Serializable {

    /**
     * Null until something sets it; the getters return the fields exactly as they are.
     */
    public ColumnBean column;
    public List<ListBean> list;

    public ColumnBean getColumn() {
        return column;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** The column: how its notices are shown. */
    public static class ColumnBean implements Serializable {
        public String topColumnType;
        /**
         * The display flags are stored as strings, not booleans.
         */
        public String topColumnShowSign;
        public String showColRead;
        public String showColPubTime;

        public String getShowColRead() {
            return showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }
    }

    /** One notice. */
    public static class ListBean implements Serializable {
        public String title;
        public String isTop;
        public String tag;
        /**
         * countClick is the only numeric notice field; publishTime stays a string.
         */
        public int countClick;
        public String publishTime;

        public String getTitle() {
            return title;
        }

        public String getIsTop() {
            return isTop;
        }

        public String getTag() {
            return tag;
        }

        public int getCountClick() {
            return countClick;
        }

        public String getPublishTime() {
            return publishTime;
        }
    }
}
