/*
 * Forms a tree of columns, because each child ColumnsBeanX nests another SunColumnsBean. Both
 * lists start as empty, non-null objects, so a walk needs no null checks unless the JSON holds an
 * explicit null, which Gson writes over the initializer.
 */
package dskb.cn.dskbandroidphone.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A column's child columns (getSunColumnsDy): the parent column and its children.
 */
public class SunColumnsBean implements Serializable {

    public NewColumn column;
    public List<ColumnsBeanX> columns = new ArrayList<>();

    /** A child column, with its own children under columns.columns (empty when it has none). */
    public static class ColumnsBeanX extends NewColumn {
        public SunColumnsBean columns = new SunColumnsBean();
    }
}
