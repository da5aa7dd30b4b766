package dskb.cn.dskbandroidphone.eventbus.event;

import com.google.gson.e;

import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;

public class AuthSignUpFailureEvent {

    Throwable throwable;

    public AuthSignUpFailureEvent (Throwable throwable) {
        this.throwable = throwable;
    }

    public String getError () {
        // Needs a non-null throwable. Its message goes to e.a with ErrorEntity.class, and the
        // result must be non-null for getError.
        e gson = new e();
        ErrorEntity error = gson.a(throwable.getMessage(), ErrorEntity.class);
        return error.getError();
    }
}
