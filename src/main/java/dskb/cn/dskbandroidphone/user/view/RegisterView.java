/*
 * View contract for registration flows. Each callback reports a success flag and an info string,
 * covering text and voice codes, invite codes, registration with its account, and password reset.
 */
package dskb.cn.dskbandroidphone.user.view;

import dskb.cn.dskbandroidphone.base.view.LoadingView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;

public interface RegisterView extends LoadingView {

    void loadvalidateCode(boolean isSuccess,String info);
    void loadVoiceCode(boolean isSuccess,String info);
    void registInvitedCode(boolean isSuccess,String info);
    void registComplete(boolean isSuccess,Account account ,String info);
    void forgetPwd(boolean isSuccess,String info);

}
