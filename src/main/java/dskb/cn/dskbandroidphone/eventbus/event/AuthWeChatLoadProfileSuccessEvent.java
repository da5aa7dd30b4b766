package dskb.cn.dskbandroidphone.eventbus.event;

import com.google.gson.e;

public class AuthWeChatLoadProfileSuccessEvent {

    e profile;

    /**
     * Keeps the given e by reference. getProfile hands back that same instance, unchanged.
     */
    public AuthWeChatLoadProfileSuccessEvent(e profile) {
        this.profile = profile;
    }

    public e getProfile() {
        return this.profile;
    }
}
