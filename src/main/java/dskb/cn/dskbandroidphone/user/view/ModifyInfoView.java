/*
 * View contract adding to LoadingView one callback that receives user info as a string.
 */
package dskb.cn.dskbandroidphone.user.view;

import dskb.cn.dskbandroidphone.base.view.LoadingView;

public interface ModifyInfoView extends LoadingView {

    void modifyInfo(String userInfo);

}
