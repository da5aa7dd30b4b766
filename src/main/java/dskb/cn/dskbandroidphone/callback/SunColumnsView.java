/*
 * View that receives a parent column's child columns, passed as one string.
 */
package dskb.cn.dskbandroidphone.callback;

import dskb.cn.dskbandroidphone.base.view.LoadingView;

public interface SunColumnsView extends LoadingView {
    /**
     * 返回父栏目下的子栏目集合
     */
    void getSunColumnsX(String sun);
}
