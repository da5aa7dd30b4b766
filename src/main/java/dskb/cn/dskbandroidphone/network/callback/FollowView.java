/*
 * Loading view that additionally receives a follow result string and an integer state.
 */
package dskb.cn.dskbandroidphone.network.callback;

import dskb.cn.dskbandroidphone.base.view.LoadingView;

public interface FollowView extends LoadingView {

    void followResult(String result, int state);
}
