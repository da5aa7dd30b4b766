package dskb.cn.dskbandroidphone.eventbus.event;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;

public class AuthSignUpFailureEvent {

    Throwable throwable;

    public AuthSignUpFailureEvent (Throwable throwable) {
        this.throwable = throwable;
    }

    public String getError () {
        // Needs a non-null throwable. Its message goes to Gson.fromJson with ErrorEntity.class; if it
        // does not parse to an entity, the raw message is returned instead.
        Gson gson = new Gson();
        ErrorEntity error;
        try {
            error = gson.fromJson(throwable.getMessage(), ErrorEntity.class);
        } catch (JsonParseException e) {
            return throwable.getMessage();
        }
        return error != null ? error.getError() : throwable.getMessage();
    }
}
