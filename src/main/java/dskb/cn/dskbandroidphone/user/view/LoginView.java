/*
 * View contract that adds to LoadingView a login-finished callback carrying the account and a bind
 * flag.
 */
package dskb.cn.dskbandroidphone.user.view;

import dskb.cn.dskbandroidphone.base.view.LoadingView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;

public interface LoginView extends LoadingView {

    void loginComplete(Account account, boolean isBind);

}
