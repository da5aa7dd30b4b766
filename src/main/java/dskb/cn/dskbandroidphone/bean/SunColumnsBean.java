package dskb.cn.dskbandroidphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A column's child columns (getSunColumnsDy): the parent column and its children.
 */
public class SunColumnsBean implements Serializable {

    public NewColumn column;
    public List<ColumnsBeanX> columns;

    /** A child column. */
    public static class ColumnsBeanX extends NewColumn {
    }
}
