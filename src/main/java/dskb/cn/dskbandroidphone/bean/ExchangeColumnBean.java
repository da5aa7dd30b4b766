/*
 * Holds only a static converter that copies each NewColumn field into its Column counterpart.
 */
package dskb.cn.dskbandroidphone.bean;

/**
 * Turns the server's NewColumn into the Column that the list screens take, field by field.
 */
public class ExchangeColumnBean {

    /**
     * Private, so the class is used only through its static method.
     */
    private ExchangeColumnBean() {
    }

    /** null for null. */
    public static Column exchangeNewColumn(NewColumn newColumn) {
        if (newColumn == null) {
            return null;
        }
        Column column = new Column();
        column.setColumnId(newColumn.columnID);
        column.setColumnName(newColumn.columnName);
        column.setColumnStyle(newColumn.columnStyle);
        // NewColumn.channelType becomes columnType. Below, imgUrl becomes columnImgUrl and
        // fullColumn becomes fullNodeName.
        column.setColumnType(newColumn.channelType);
        column.setDescription(newColumn.description);
        column.setLinkUrl(newColumn.linkUrl);
        column.setColumnImgUrl(newColumn.imgUrl);
        column.setTopCount(newColumn.topCount);
        // Written directly because Column has no setter for these fields.
        column.hasSubColumn = newColumn.hasSubColumn;
        column.setKeyword(newColumn.keyword);
        column.setFullNodeName(newColumn.fullColumn);
        column.showColRead = newColumn.showColRead;
        column.showColPubTime = newColumn.showColPubTime;
        return column;
    }
}
