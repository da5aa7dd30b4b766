/*
 * Callback for WXEntry authorization, giving either the user or the error.
 */
package dskb.cn.dskbandroidphone.view;

import dskb.cn.dskbandroidphone.model.entity.User;

public interface WXEntryView {

    void onAuthorizeSuccess(User user);
    void onAuthorizeFailure(Throwable throwable);

}
