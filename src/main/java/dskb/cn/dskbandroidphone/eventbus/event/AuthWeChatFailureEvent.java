package dskb.cn.dskbandroidphone.eventbus.event;

import com.google.gson.e;

import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;

public class AuthWeChatFailureEvent {

    Throwable throwable;

    public AuthWeChatFailureEvent (Throwable throwable) {
        this.throwable = throwable;
    }

    public String getError () {
        // Needs a non-null throwable. A new e is created on every call, and e.a must return a
        // non-null ErrorEntity.
        e gson = new e();
        ErrorEntity error = gson.a(throwable.getMessage(), ErrorEntity.class);
        return error.getError();
    }
}
