/*
 * Callbacks that report sign-in and sign-up outcomes, each giving either the user or the error.
 */
package dskb.cn.dskbandroidphone.view;

import dskb.cn.dskbandroidphone.model.entity.User;

public interface BaseSignView {

    void onSignInSuccess(User user);
    void onSignInFailure(Throwable t);

    void onSignUpSuccess(User user);
    void onSignUpFailure(Throwable t);

}
