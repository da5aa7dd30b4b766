package dskb.cn.dskbandroidphone.eventbus.event;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;

public class AuthSignUpFailureEvent {

    Throwable throwable;

    public AuthSignUpFailureEvent (Throwable throwable) {
        this.throwable = throwable;
    }

    public String getError () {
        // Needs a non-null throwable. Its message goes to Gson.fromJson with ErrorEntity.class, and
        // the result must be non-null for getError.
        Gson gson = new Gson();
        ErrorEntity error = gson.fromJson(throwable.getMessage(), ErrorEntity.class);
        return error.getError();
    }
}
