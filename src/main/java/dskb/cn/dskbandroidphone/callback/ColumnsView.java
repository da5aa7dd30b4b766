/*
 * View that receives the full column list response, with loading calls inherited from LoadingView.
 */
package dskb.cn.dskbandroidphone.callback;

import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import dskb.cn.dskbandroidphone.base.view.LoadingView;

public interface ColumnsView extends LoadingView {
    void showColumns(ColumnsResponse columns);
}
