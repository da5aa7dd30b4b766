/*
 * Callback that delivers the child columns of a parent column, pairing the parent NewColumn with
 * the ColumnsBeanX entries found under it.
 */
package dskb.cn.dskbandroidphone.callback;

import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bean.SunColumnsBean;

import java.util.List;

public interface ColumnListCallback {

    /**
     * 通过父层级栏目获取子栏目集合
     * @param parentColumn 父层级栏目
     * @param list 子层级栏目集合
     */
    void showSunColumns(NewColumn parentColumn, List<SunColumnsBean.ColumnsBeanX> list);
}
