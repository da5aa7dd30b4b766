/*
 * Carries the signed-in User to EventBus receivers; the user is stored by reference and returned
 * unchecked.
 */
package dskb.cn.dskbandroidphone.eventbus.event;

import dskb.cn.dskbandroidphone.model.entity.User;

public class AuthSignInSuccessEvent {

    User user;

    public AuthSignInSuccessEvent (User user) {
        this.user = user;
    }

    public User getUser () {
        return this.user;
    }
}
