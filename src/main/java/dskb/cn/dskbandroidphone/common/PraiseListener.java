/*
 * Extends the LoadingView contract with one method that receives the outcome as a string.
 */
package dskb.cn.dskbandroidphone.common;

import dskb.cn.dskbandroidphone.base.view.LoadingView;

// 点赞结果回调
public interface PraiseListener extends LoadingView {

    public void priaseResult(String result);
}
