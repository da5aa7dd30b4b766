package dskb.cn.dskbandroidphone.eventbus.event;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;

public class AuthWeChatFailureEvent {

    Throwable throwable;

    public AuthWeChatFailureEvent (Throwable throwable) {
        this.throwable = throwable;
    }

    public String getError () {
        // Needs a non-null throwable. A new Gson is created on every call, and fromJson must return
        // a non-null ErrorEntity.
        Gson gson = new Gson();
        ErrorEntity error = gson.fromJson(throwable.getMessage(), ErrorEntity.class);
        return error.getError();
    }
}
