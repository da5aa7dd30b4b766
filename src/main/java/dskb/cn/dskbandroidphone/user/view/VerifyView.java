/*
 * View contract adding to LoadingView one callback that receives the verification result as a
 * string.
 */
package dskb.cn.dskbandroidphone.user.view;

import dskb.cn.dskbandroidphone.base.view.LoadingView;

public interface VerifyView extends LoadingView{

    void verifyResult(String verifyResult);

}
