/*
 * Carries the User from a finished sign-up to EventBus receivers, kept by reference and returned
 * unchanged.
 */
package dskb.cn.dskbandroidphone.eventbus.event;

import dskb.cn.dskbandroidphone.model.entity.User;

public class AuthSignUpSuccessEvent {

    User user;

    public AuthSignUpSuccessEvent (User user) {
        this.user = user;
    }

    public User getUser () {
        return this.user;
    }
}
