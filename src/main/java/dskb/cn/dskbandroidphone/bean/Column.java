/*
 * A plain data holder with public fields and accessors for some of them. Fields without a setter,
 * such as hasSubColumn, are written directly.
 */
package dskb.cn.dskbandroidphone.bean;

import java.io.Serializable;

/**
 * A column as the list screens and adapters take it (columnId, fullNodeName, columnType), made
 * from a NewColumn by ExchangeColumnBean and handed between screens in the "column" extra.
 */
public class Column implements Serializable {

    public int columnId;
    public String columnName;
    public String columnStyle;
    /**
     * Holds the server's channelType, copied in by ExchangeColumnBean.
     */
    public String columnType;
    public String description;
    public String linkUrl;
    public String columnImgUrl;
    public int topCount;
    public int hasSubColumn;
    public String keyword;
    /**
     * Filled from NewColumn.fullColumn.
     */
    public String fullNodeName;
    /**
     * Kept as the strings the server sends, and set directly with no accessors.
     */
    public String showColRead;
    public String showColPubTime;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setColumnImgUrl(String columnImgUrl) {
        this.columnImgUrl = columnImgUrl;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getFullNodeName() {
        return fullNodeName;
    }

    public void setFullNodeName(String fullNodeName) {
        this.fullNodeName = fullNodeName;
    }

    /**
     * Shows only the id, name, style and full node name, for logs; the other fields are left out.
     */
    @Override
    public String toString() {
        return "Column{columnId=" + columnId + ", columnName='" + columnName + "', columnStyle='" + columnStyle
                + "', fullNodeName='" + fullNodeName + "'}";
    }
}
