package dskb.cn.dskbandroidphone.callback;

import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.base.view.LoadingView;

import java.util.ArrayList;

/**
 * Besides the child and its grandchildren, the level above is passed in lastColumnList.
 */
public interface ColumnTreeView extends LoadingView {

    /**
     * 显示笛卡尔树的所有子栏目及所有孙子栏目
     * @param sunColumn 子栏目
     * @param list 孙子栏目
     * @param lastColumnList 上一层级栏目集合
     */
    void showColumnTree(NewColumn sunColumn, ArrayList<NewColumn> list, ArrayList<NewColumn> lastColumnList);
}
