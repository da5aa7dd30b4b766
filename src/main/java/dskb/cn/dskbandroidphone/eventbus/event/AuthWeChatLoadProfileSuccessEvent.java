package dskb.cn.dskbandroidphone.eventbus.event;

import com.google.gson.Gson;

public class AuthWeChatLoadProfileSuccessEvent {

    Gson profile;

    /**
     * Keeps the given Gson by reference. getProfile hands back that same instance, unchanged.
     */
    public AuthWeChatLoadProfileSuccessEvent(Gson profile) {
        this.profile = profile;
    }

    public Gson getProfile() {
        return this.profile;
    }
}
