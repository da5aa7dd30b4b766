package dskb.cn.dskbandroidphone.eventbus.event;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;

public class AuthSignInFailureEvent {
    Throwable throwable;

    public AuthSignInFailureEvent (Throwable throwable) {
        this.throwable = throwable;
    }

    public String getError () {
        // Needs a non-null throwable. A fresh Gson is built on each call; if the message does not
        // parse to an ErrorEntity, the raw message is returned instead.
        Gson gson = new Gson();
        try {
            ErrorEntity error = gson.fromJson(throwable.getMessage(), ErrorEntity.class);
            if (error != null) {
                return error.getError();
            }
        } catch (JsonParseException e) {
            // message is not JSON; fall through to the raw message
        }
        return throwable.getMessage();
    }
}
