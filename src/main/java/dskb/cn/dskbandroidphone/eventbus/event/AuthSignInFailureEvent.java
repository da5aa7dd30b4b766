package dskb.cn.dskbandroidphone.eventbus.event;

import com.google.gson.e;

import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;

public class AuthSignInFailureEvent {
    Throwable throwable;

    public AuthSignInFailureEvent (Throwable throwable) {
        this.throwable = throwable;
    }

    public String getError () {
        // Needs a non-null throwable. A fresh e is built on each call, and getError is then called
        // on whatever e.a returns, so that result must not be null.
        e gson = new e();
        ErrorEntity error = gson.a(throwable.getMessage(), ErrorEntity.class);
        return error.getError();
    }
}
