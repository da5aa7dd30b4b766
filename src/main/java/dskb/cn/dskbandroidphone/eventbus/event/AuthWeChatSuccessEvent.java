/*
 * Carries the User from a WeChat login to EventBus receivers, kept by reference and returned as
 * given.
 */
package dskb.cn.dskbandroidphone.eventbus.event;

import dskb.cn.dskbandroidphone.model.entity.User;

public class AuthWeChatSuccessEvent {

    User user;

    public AuthWeChatSuccessEvent (User user) {
        this.user = user;
    }

    public User getUser () {
        return this.user;
    }
}
