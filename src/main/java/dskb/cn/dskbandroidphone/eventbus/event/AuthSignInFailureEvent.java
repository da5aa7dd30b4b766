package dskb.cn.dskbandroidphone.eventbus.event;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;

public class AuthSignInFailureEvent {
    Throwable throwable;

    public AuthSignInFailureEvent (Throwable throwable) {
        this.throwable = throwable;
    }

    public String getError () {
        // Needs a non-null throwable. A fresh Gson is built on each call, and getError is then
        // called on whatever fromJson returns, so that result must not be null.
        Gson gson = new Gson();
        ErrorEntity error = gson.fromJson(throwable.getMessage(), ErrorEntity.class);
        return error.getError();
    }
}
